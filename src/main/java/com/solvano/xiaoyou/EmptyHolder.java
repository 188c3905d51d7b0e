/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.solvano.xiaoyou;

public class EmptyHolder {
}
