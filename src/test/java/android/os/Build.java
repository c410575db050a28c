package android.os;

/**
 * Test class path only, ahead of android-all: RxJava 1 reads Build.VERSION through the system class
 * loader, where the real class can't initialize outside Robolectric's sandbox. The sandbox still
 * loads the real android.os.Build.
 */
public class Build {
    public static class VERSION {
        public static int SDK_INT;
    }
}
