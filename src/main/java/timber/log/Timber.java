/*
 * Logging calls go through the static v, w and d methods to the TREE_OF_SOULS dispatcher, which
 * relays each one to every Tree in the array forestAsArray currently references, in array order.
 */
package timber.log;

/**
 * Static front that forwards every call to each Tree held in the array forestAsArray; with none
 * held, calls do nothing.
 */
public final class Timber {
    /**
     * Shared empty array that forestAsArray starts as, so every loop runs zero times while no
     * other array is assigned.
     */
    public static final Tree[] TREE_ARRAY_EMPTY = new Tree[0];
    public static volatile Tree[] forestAsArray;
    public static final Tree TREE_OF_SOULS;

    static {
        forestAsArray = TREE_ARRAY_EMPTY;
        TREE_OF_SOULS = new Tree() {
            @Override
            public void v(String message, Object... args) {
                // The array expression is evaluated once per loop, so reassigning the volatile
                // forestAsArray during a loop does not change the trees that loop visits; the same
                // holds in w, e and d.
                for (Tree tree : Timber.forestAsArray) {
                    tree.v(message, args);
                }
            }

            @Override
            public void w(String message, Object... args) {
                for (Tree tree : Timber.forestAsArray) {
                    tree.w(message, args);
                }
            }

            public void e(Throwable throwable) {
                for (Tree tree : Timber.forestAsArray) {
                    tree.e(throwable);
                }
            }

            @Override
            public void d(String message, Object... args) {
                for (Tree tree : Timber.forestAsArray) {
                    tree.d(message, args);
                }
            }
        };
    }

    public static abstract class Tree {
        public abstract void w(String message, Object... args);

        public abstract void e(Throwable throwable);

        public abstract void v(String message, Object... args);

        public abstract void d(String message, Object... args);


    }

    /**
     * The varargs array is passed straight through, so every tree receives the same args instance.
     */
    public static void v(String message, Object... args) {
        Timber.TREE_OF_SOULS.v(message, args);
    }

    public static void w(String message, Object... args) {
        Timber.TREE_OF_SOULS.w(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.TREE_OF_SOULS.d(message, args);
    }

}
