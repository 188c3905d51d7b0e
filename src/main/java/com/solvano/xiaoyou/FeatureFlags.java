/*
 * Holds a compile-time debug switch, set to false.
 */
package com.solvano.xiaoyou;

public final class FeatureFlags
{
	public static final boolean DEBUG = false;
}
