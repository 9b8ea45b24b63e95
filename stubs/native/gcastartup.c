/* Stand-in for the host camera app's native library libgcastartup.so: empty, so that
   System.loadLibrary("gcastartup") has a real library to load. */
