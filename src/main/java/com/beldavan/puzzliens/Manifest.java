/*
 * Exposes one permission name as a compile-time string constant, prefixed with this package's
 * name.
 */
package com.beldavan.puzzliens;

public final class Manifest {
    
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.beldavan.puzzliens.permission.C2D_MESSAGE";
    }
}
