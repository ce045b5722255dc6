// Stands in for the BR class the data-binding build tool would generate, keeping the ids the binding classes use.
package com.synotro.vandoorendriver;

public class BR {
    public static final int _all = 0;
    public static final int stop = 1;
    public static final int info = 2;
    public static final int location = 3;
    public static final int status = 4;
    public static final int task = 5;
    public static final int viewModel = 6;
}
