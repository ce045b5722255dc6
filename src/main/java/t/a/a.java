package t.a;

import java.util.ArrayList;

/**
 * Static front that forwards every call to each b held in the array b; with none held, calls do
 * nothing.
 */
public final class a {
    public static final b[] a_3 = new b[0];
    public static volatile b[] b;
    public static final b c;

    static {
        new ArrayList<>();
        b = a_3;
        c = new b() {
            @Override
            public void a(String message, Object... args) {
                // Iterates one snapshot of the volatile array, so a swap during the loop does not
                // affect this call.
                for (b tree : a.b) {
                    tree.a(message, args);
                }
            }

            @Override
            public void b(String message, Object... args) {
                for (b tree : a.b) {
                    tree.b(message, args);
                }
            }

            public void c(Throwable throwable) {
                for (b tree : a.b) {
                    tree.c(throwable);
                }
            }

            @Override
            public void d(String message, Object... args) {
                for (b tree : a.b) {
                    tree.d(message, args);
                }
            }
        };
    }

    public static abstract class b {
        public b() {
            new ThreadLocal<>();
        }

        public abstract void b(String message, Object... args);

        public abstract void c(Throwable throwable);

        public abstract void a(String message, Object... args);

        public abstract void d(String message, Object... args);


    }

    public static void a(String message, Object... args) {
        a.c.a(message, args);
    }

    public static void b(String message, Object... args) {
        a.c.b(message, args);
    }

    /**
     * Routes to the trees' d method, not their c.
     */
    public static void c(String message, Object... args) {
        a.c.d(message, args);
    }

}
