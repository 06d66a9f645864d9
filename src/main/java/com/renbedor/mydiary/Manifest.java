/*
 * Holds one constant: the app's package-scoped C2D_MESSAGE permission name.
 */
package com.renbedor.mydiary;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.MyDiary.SecretDiaryWithPasscode.Privatediarywithpasscode.free.permission.C2D_MESSAGE";
    }
}
