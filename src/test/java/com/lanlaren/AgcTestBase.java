package com.lanlaren;

import com.Lanlavia.Lens;
import com.Lanlavia.Pref;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;

import org.junit.Before;

/**
 * Robolectric keeps one class loader for all tests, so the mod's static caches would carry the
 * previous test's preferences and cameras: each test starts with them cleared.
 */
public abstract class AgcTestBase {

    @Before
    public void clearStaticState() throws Exception {
        set(Pref.class, "appSharedPreferences", null);
        set(Pref.class, "sResources", null);
        set(Pref.class, "INSTANCE", null);
        set(Lens.class, "allLens", new ArrayList<>());
        set(Lens.class, "allAvailableLens", new ArrayList<>());
    }

    /**
     * Runs code that may reach System.exit under a SecurityManager that refuses the exit, which
     * then throws SecurityException instead of ending the test run.
     */
    public static void withoutExit(Runnable run) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            run.run();
        } finally {
            System.setSecurityManager(old);
        }
    }

    static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
