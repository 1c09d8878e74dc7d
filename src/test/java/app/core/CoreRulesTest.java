/*
 * Checks two startup rules. A new LogFileWriter keeps earlier log lines unless AppLog auto-clear
 * is on, and then the file is gone. ScanConfig stores its debug defaults in the rtk_preference
 * store on first read and reflects later edits to that store.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.logging.LogFileWriter;
import app.settings.ScanConfig;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The writer instance and the auto-clear flag are static, so they are reset here to stop one
     * test seeing another's settings.
     */
    @After
    public void tearDown() {
        LogFileWriter.setInstance(null);
        AppLog.setAutoClear(false);
    }

    @Test
    public void logFileIsEmptiedAtStartOnlyWithAutoClear() throws Exception {
        AppLog.setAutoClear(false);
        LogFileWriter.setInstance(new LogFileWriter(context));
        AppLog.warn("kept line");
        // A second writer on the same context opens the same file, which still holds the line
        // written through the first.
        LogFileWriter kept = new LogFileWriter(context);
        assertTrue(new String(Files.readAllBytes(kept.getFile().toPath())).contains("kept line"));

        AppLog.setAutoClear(true);
        // With auto-clear on, just creating a writer leaves no file at all.
        assertFalse(new LogFileWriter(context).getFile().exists());
    }

    @Test
    public void scanConfigDebugDefaultsAreStoredOnFirstRead() {
        ScanConfig config = new ScanConfig(context, false);
        SharedPreferences store = context.getSharedPreferences("rtk_preference", Context.MODE_PRIVATE);
        assertEquals(1, config.getDebugLogLevel());
        assertTrue(config.isDebugEnabled());
        assertEquals("1", store.getString("rtk_debug_log_level", null));
        assertTrue(store.getBoolean("rtk_switch_debug", false));

        // The same config object then returns the edited values, so its getters read the store and
        // not an earlier copy.
        store.edit().putString("rtk_debug_log_level", "4").putBoolean("rtk_switch_debug", false).commit();
        assertEquals(4, config.getDebugLogLevel());
        assertFalse(config.isDebugEnabled());
    }
}
