/*
 * Exercises ImageLoader against bundled assets and against image files built byte by byte in a
 * temporary folder: bare segments, packed files that list segments by bit number, and combined
 * files holding one item per bud role. Each test sets up an OtaDeviceInfo at a chosen build and
 * loads through LoadParams. It then checks which segments survive version, IC-type, bank and role
 * selection, or which ImageException code the code helper returns.
 */
package app.firmware.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.firmware.exception.ImageException;
import app.firmware.loader.segment.ImageSegment;
import app.firmware.model.ImageInfo;
import app.firmware.model.OtaDeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static final String T125 = "images/t125_patch_0.0.1188.0-e2439a7bc187ebcd399e6dca71617cf9.bin";
    private static final String T215 = "images/t215_patch_0.0.1183.0-d895c66c3e205f65703e108778b22cdd.bin";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both versions are build << 12, so build 1181 becomes 4837376; segment stores its version
     * with the same shift, so device and image builds compare as the plain numbers do.
     */
    private static OtaDeviceInfo device(int protocolType, int build) {
        OtaDeviceInfo device = new OtaDeviceInfo();
        device.protocolType = protocolType;
        device.icType = 5;
        device.patchVersion = build << 12;
        device.appVersion = build << 12;
        return device;
    }

    /** As ConnectionManager builds them: location, path, device, version check, IC check. */
    private LoadParams params(int location, String path, OtaDeviceInfo device, boolean versionCheck, boolean bankCheck) {
        // Only the location, path, device and the two checks vary; every other constructor
        // argument is fixed. Location 1 is used with the bundled images/ paths and location 0 with
        // files in the temporary folder.
        return new LoadParams(context, 5, location, path, null, -1, device, false, false,
                versionCheck, bankCheck, false, 2, 0, false, null);
    }

    /**
     * Each buffer is little-endian and sized exactly, so a miscounted size throws
     * BufferOverflowException on put instead of leaving slack.
     */
    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] segment(int icType, int imageId, int build) {
        // The 20 bytes are SEG1, the IC type, a zero byte, the image id as a short, build << 12,
        // the int 4, then four payload bytes holding build itself.
        return le(20).put("SEG1".getBytes()).put((byte) icType).put((byte) 0).putShort((short) imageId)
                .putInt(build << 12).putInt(4).putInt(build).array();
    }

    /** A packed image file, IC type 5 unless given, of bit numbers and their segments. */
    private static byte[] pack(int icType, int[] bits, byte[]... segments) {
        ByteBuffer buffer = le(8 + 8 * bits.length).put("PAK1".getBytes()).put((byte) icType).put((byte) bits.length).putShort((short) 0);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < bits.length; i++) {
            // Each entry holds the bit number as a byte and again as a short, then the offset from
            // the file start, which is the header size plus the body written so far. For bits {4,
            // 5} with two 20-byte segments, the offsets are 24 and 44.
            buffer.put((byte) bits[i]).put((byte) 0).putShort((short) bits[i]).putInt(buffer.capacity() + body.size());
            body.write(segments[i], 0, segments[i].length);
        }
        return concat(buffer.array(), body.toByteArray());
    }

    private static byte[] combined(int[] roles, byte[]... items) {
        // The layout is like pack, but the header holds only the count, and each 12-byte entry
        // holds the role, three pad bytes, the offset and the length.
        ByteBuffer buffer = le(8 + 12 * roles.length).put("CMB1".getBytes()).put((byte) roles.length).put(new byte[3]);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < roles.length; i++) {
            // For roles {1, 2} holding a one-segment pack of 36 bytes and a bare segment, the
            // entries read offset 32 length 36, then offset 68 length 20.
            buffer.put((byte) roles[i]).put(new byte[3]).putInt(buffer.capacity() + body.size()).putInt(items[i].length);
            body.write(items[i], 0, items[i].length);
        }
        return concat(buffer.array(), body.toByteArray());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private String file(byte[] data) throws IOException {
        // The nanoTime suffix gives each file a new name, since newFile fails on a name that
        // already exists.
        File file = folder.newFile("image" + System.nanoTime() + ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }

    /**
     * Returns the code of the ImageException the load throws. An IOException fails the test with
     * its cause, and a load that returns normally fails it too.
     */
    private static int code(ThrowingLoad load) {
        try {
            load.run();
        } catch (ImageException e) {
            return e.errorCode;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        fail("no ImageException");
        return 0;
    }

    /**
     * Needed because Runnable cannot throw the checked ImageException and IOException.
     */
    private interface ThrowingLoad {
        void run() throws ImageException, IOException;
    }

    @Test
    public void bundledImagesAreNewerThanAnOldHeadsetAndEqualToTheBundledBuild() throws Exception {
        ImageInfo info = ImageLoader.loadImage(params(1, T125, device(0, 1181), true, true));
        assertEquals(0, info.status);
        assertFalse(info.isPackFile);
        assertEquals("0.0.1188.0", info.version);
        ImageSegment segment = info.validSegments.get(0);
        assertEquals(1188 << 12, segment.imageVersion);
        assertEquals(0x200, segment.imageId);
        assertEquals(64, segment.payloadSize);
        // loadSections returns the segment list directly; a protocol 16 device at 1182 still gets
        // the bundled 1183 image.
        assertEquals(1183 << 12, ImageLoader.loadSections(params(1, T215, device(16, 1182), true, true)).get(0).imageVersion);
        // a headset already on the bundled build gets nothing to send
        assertEquals(4104, code(() -> ImageLoader.loadImage(params(1, T215, device(0, 1183), true, true))));
    }

    @Test
    public void pathSuffixContextAndIcErrors() throws Exception {
        // A null context gives 4097, the same code as a missing file in location 0 further down.
        assertEquals(4097, code(() -> ImageLoader.loadImage(new LoadParams(null, 5, 1, T125, null, -1, device(16, 1), false, false, true, true, false, 2, 0, false, null))));
        assertEquals(4098, code(() -> ImageLoader.loadImage(params(1, "", device(16, 1), true, true))));
        // A .txt path gives 4099, as does a path with no suffix, even when no device is given.
        assertEquals(4099, code(() -> ImageLoader.loadImage(params(1, "images/patch.txt", null, true, true))));
        assertEquals(4098, code(() -> ImageLoader.loadImage(params(0, null, device(16, 1), true, true))));
        assertEquals(4099, code(() -> ImageLoader.loadImage(params(0, "/tmp/patch", null, true, true))));
        // A missing asset yields null rather than an exception, unlike a missing file in location
        // 0.
        assertNull(ImageLoader.loadImage(params(1, "images/missing.bin", null, true, true)));
        assertEquals(4097, code(() -> ImageLoader.loadImage(params(0, folder.getRoot() + "/missing.bin", null, true, true))));
        // a packed image file for another IC type: refused with the IC check on, loaded without it
        String other = file(pack(6, new int[]{4}, segment(6, 0x200, 1190)));
        assertEquals(4101, code(() -> ImageLoader.loadImage(params(0, other, device(0, 1181), true, true))));
        // With the IC check off, the file loads and reports its own IC type, 6, not the device's
        // 5.
        assertEquals(6, ImageLoader.loadImage(params(0, other, device(0, 1181), true, false)).icType);
        // a single segment for another IC type is refused too
        String single = file(segment(6, 0x200, 1190));
        assertEquals(4101, code(() -> ImageLoader.loadImage(params(0, single, device(0, 1181), true, true))));
    }

    @Test
    public void packsAndSingleSegmentsFromFilesKeepOnlyNewerImages() throws Exception {
        String path = file(pack(5, new int[]{4, 5}, segment(5, 0x200, 1190), segment(5, 0x300, 1170)));
        // Build 1181 lies between the segments' 1190 and 1170, so only the first passes the
        // version check.
        ImageInfo info = ImageLoader.loadImage(params(0, path, device(0, 1181), true, true));
        assertEquals(2, info.fileType);
        assertTrue(info.isPackFile);
        // segments and entries keep everything parsed from the file, while validSegments and
        // selectedEntries keep only what passed selection.
        assertEquals(2, info.segments.size());
        assertEquals(1, info.validSegments.size());
        assertEquals(0x200, info.validSegments.get(0).imageId);
        assertEquals(4, info.selectedEntries.get(0).bitNumber);
        assertEquals(1170 << 12, info.entries.get(1).version);
        // With the version check off, the older segment is kept as well.
        assertEquals(2, ImageLoader.loadImage(params(0, path, device(0, 1181), false, true)).validSegments.size());
        // A device at 1195 is newer than both segments, so none remain and 4104 is thrown.
        assertEquals(4104, code(() -> ImageLoader.loadImage(params(0, path, device(0, 1195), true, true))));

        info = ImageLoader.loadImage(params(0, file(segment(5, 0x300, 1190)), device(0, 1181), true, true));
        assertEquals(1, info.fileType);
        assertEquals(1190 << 12, info.imageVersion);
        // The payload is exactly the four bytes that segment wrote after its header.
        assertArrayEquals(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(1190).array(), info.validSegments.get(0).payload);

        // protocol 17: assets through the legacy parser; with several images on OTA version 5, file
        // type 0 asks for a single image, so a packed image file is not supported
        OtaDeviceInfo device = device(17, 1181);
        assertEquals(1188 << 12, ImageLoader.loadImage(params(1, T125, device, true, true)).validSegments.get(0).imageVersion);
        device.otaVersion = 5;
        device.multiImageEnabled = true;
        // This refusal comes back as status 1, not as an exception.
        assertEquals(1, ImageLoader.loadImage(params(0, path, device, true, true)).status);
        assertEquals(1, ImageLoader.loadImage(params(0, file(segment(5, 0x200, 1190)), device, true, true)).validSegments.size());
    }

    @Test
    public void bankModeMapsLoopIndicesToTheBankBeingWritten() throws Exception {
        // Both entries have the same image id and are newer than the device, so only the bank
        // decides which one is chosen.
        String path = file(pack(5, new int[]{4, 0x14}, segment(5, 0x200, 1190), segment(5, 0x200, 1191)));
        OtaDeviceInfo device = device(16, 1181);
        device.updateBankMode = 1;
        // Before activeBank is set, the 0x14 entry with build 1191 is taken and otaModeFlag is 2.
        ImageInfo info = ImageLoader.loadImage(params(0, path, device, true, true));
        assertEquals(1191 << 12, info.validSegments.get(0).imageVersion);
        assertEquals(2, info.otaModeFlag);
        device.activeBank = 1;
        info = ImageLoader.loadImage(params(0, path, device, true, true));
        // With activeBank at 1, the bit 4 entry with build 1190 is taken instead, and otaModeFlag
        // is 1.
        assertEquals(1190 << 12, info.validSegments.get(0).imageVersion);
        assertEquals(1, info.otaModeFlag);
    }

    @Test
    public void combinedPackGivesEachBudItsOwnImage() throws Exception {
        String path = file(combined(new int[]{1, 2},
                pack(5, new int[]{4}, segment(5, 0x200, 1190)), segment(5, 0x200, 1192)));
        OtaDeviceInfo device = device(16, 1181);
        // A dual device takes the combined item whose role equals budRole: role 1 gets the packed
        // 1190 image and role 2 the bare 1192 segment.
        device.dualDevice = true;
        device.budRole = 1;
        ImageInfo info = ImageLoader.loadImage(params(0, path, device, true, true));
        assertTrue(info.isPackFile);
        assertEquals(1190 << 12, info.validSegments.get(0).imageVersion);
        device.budRole = 2;
        info = ImageLoader.loadImage(params(0, path, device, true, true));
        assertFalse(info.isPackFile);
        assertEquals(1192 << 12, info.validSegments.get(0).imageVersion);
        device.budRole = 3;
        // No item has role 3, which gives 4103; clearing dualDevice as well still gives 4103.
        assertEquals(4103, code(() -> ImageLoader.loadImage(params(0, path, device, true, true))));
        device.dualDevice = false;
        assertEquals(4103, code(() -> ImageLoader.loadImage(params(0, path, device, true, true))));
        // the generic branch does not take combined packs
        assertEquals(1, ImageLoader.loadImage(params(0, path, device(0, 1181), true, true)).status);
        // loadSections reports the same refusal as null.
        assertNull(ImageLoader.loadSections(params(0, path, device(0, 1181), true, true)));
    }
}
