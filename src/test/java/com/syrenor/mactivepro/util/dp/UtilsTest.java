package com.syrenor.mactivepro.util.dp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void theDatabaseCopyStaysInTheAppsOwnFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("com.mcwear.njyun.db");
        db.getParentFile().mkdirs();
        byte[] records = {1, 2, 3, 4};
        Files.write(db.toPath(), records);

        Utils.TestCopyDataBaseFile();

        assertArrayEquals(records, Files.readAllBytes(new File(app.getExternalFilesDir(null), "com.mcwear.njyun.db").toPath()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.mcwear.njyun.db").exists());
    }
}
