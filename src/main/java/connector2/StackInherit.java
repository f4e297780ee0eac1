package connector2;

import java.util.Stack;

/**
 * Last-in-first-out store the searches save a position on before a virtual rotation and restore
 * it from afterwards.
 */
public class StackInherit extends Stack<Object> {
}
