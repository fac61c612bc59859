/*
 * Tests the command frames DeviceHelper builds and the way its lock and gate commands hand them to
 * BluetoothIntentService. The first test calls frame, checksum and chunks directly. The other
 * tests run a command and then call sent(), which takes the next service intent from the shadow
 * application and joins its pieces into one frame. lockReads then checks that frame and splits it.
 * Each sent() uses up one started intent, so every command must be followed by exactly one sent()
 * call, in the same order.
 */
package com.syvania.ctp.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The command frames the lock and gate commands hand to BluetoothIntentService, read back the way
 * the lock reads them: pieces joined, "$op,fields*XX\n" split, the XOR checksum recomputed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    /**
     * The address each command is given; sent() checks that the intent carries it back unchanged.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    /**
     * The application is set up anew before each test, and sent() reads the services that were
     * started on it.
     */
    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Grants location and Bluetooth permissions and turns the default adapter on before each
        // test, so the commands run with permissions granted and Bluetooth enabled.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * The lock's side: checks the framing and the checksum, gives op followed by the fields.
     */
    private static List<String> lockReads(String frame) {
        assertTrue(frame, frame.startsWith("$") && frame.endsWith("\n"));
        // The checksum is whatever follows the last '*', so a '*' inside a field still leaves the
        // body whole.
        int star = frame.lastIndexOf('*');
        String body = frame.substring(1, star);
        int xor = 0;
        // ISO-8859-1 turns each character below 256 into one byte, and the & 0xFF keeps each value
        // in 0..255. Without it, bytes above 127 would sign-extend and %02X would print eight
        // digits.
        for (byte b : body.getBytes(StandardCharsets.ISO_8859_1)) {
            xor ^= b & 0xFF;
        }
        // Worked example with "$LO,123456*28\n": XOR of 'L' and 'O' gives 0x03, then ',' gives
        // 0x2F, and the digits 1 to 6 step it through 1E, 2C, 1F, 2B, 1E and 28. That is the "28"
        // between the '*' and the newline.
        assertEquals(String.format(Locale.US, "%02X", xor), frame.substring(star + 1, frame.length() - 1));
        // A limit of -1 keeps trailing empty fields, so a frame whose last field is empty still
        // yields that field.
        return Arrays.asList(body.split(",", -1));
    }

    /**
     * The frame the command handed to BluetoothIntentService, joined from its pieces.
     */
    private String sent() {
        Intent intent = shadowOf(mApp).getNextStartedService();
        assertEquals(BluetoothIntentService.class.getName(), intent.getComponent().getClassName());
        assertEquals(MAC, intent.getStringExtra(BluetoothController.EXTRA_ADDRESS));
        assertArrayEquals(new String[]{"E0", "E1", "E2", "E3"},
                intent.getStringArrayExtra(BluetoothController.EXTRA_ENDFLAG));
        String[] pieces = intent.getStringArrayExtra(BluetoothController.EXTRA_COMMAND);
        StringBuilder frame = new StringBuilder();
        for (int i = 0; i < pieces.length; i++) {
            assertTrue(pieces[i].length() <= 20);
            // Every piece but the last must be exactly 20 characters, so the frame is cut greedily
            // from the front.
            assertTrue("only the last piece is short", i == pieces.length - 1 || pieces[i].length() == 20);
            frame.append(pieces[i]);
        }
        return frame.toString();
    }

    @Test
    public void frameChecksumAndPieces() {
        assertEquals("$LO,123456*28\n", DeviceHelper.frame("LO", "123456"));
        assertEquals(0, DeviceHelper.checksum(""));
        assertEquals('A' ^ 'B', DeviceHelper.checksum("AB"));

        // This frame is 46 characters long: 1 for '$', 42 for the body, 1 for '*', 2 for the
        // checksum and 1 for the newline. chunks therefore gives pieces of 20, 20 and 6
        // characters, which is why 3 pieces are expected.
        String frame = DeviceHelper.frame("O2", "10001", 1500000000L, 4321, "9f86d081884c7d65");
        assertEquals(Arrays.asList("O2", "10001", "1500000000", "4321", "9f86d081884c7d65"), lockReads(frame));
        String[] pieces = DeviceHelper.chunks(frame);
        assertEquals(3, pieces.length);
        assertEquals(frame, String.join("", pieces));

        // Exactly 20 characters stays a single piece; one more character, as below, spills into a
        // second piece of length 1.
        assertArrayEquals(new String[]{"12345678901234567890"}, DeviceHelper.chunks("12345678901234567890"));
        assertArrayEquals(new String[]{"12345678901234567890", "1"}, DeviceHelper.chunks("123456789012345678901"));
    }

    @Test
    public void lockCommandsSendTheirOpAndFieldsInOrder() {
        // The V1 commands use the ops O1 and C1, and the V2 commands use O2 and C2. Each command
        // sends the four values it is given, in the order it was given them.
        DeviceHelper.blelockOpenV1(mApp, MAC, "10001", 1500000001L, 11, "sig1");
        assertEquals(Arrays.asList("O1", "10001", "1500000001", "11", "sig1"), lockReads(sent()));
        DeviceHelper.blelockCloseV1(mApp, MAC, "10001", 1500000002L, 22, "sig2");
        assertEquals(Arrays.asList("C1", "10001", "1500000002", "22", "sig2"), lockReads(sent()));
        DeviceHelper.blelockOpenV2(mApp, MAC, "10002", 1500000003L, 33, "sig3");
        assertEquals(Arrays.asList("O2", "10002", "1500000003", "33", "sig3"), lockReads(sent()));
        DeviceHelper.blelockCloseV2(mApp, MAC, "10002", 1500000004L, 44, "sig4");
        assertEquals(Arrays.asList("C2", "10002", "1500000004", "44", "sig4"), lockReads(sent()));
    }

    @Test
    public void offlineCommandsAndGate() {
        // An offline command maps its word to a two-letter op: open gives LO, close gives LC and
        // pair gives LP. The code is its only field.
        DeviceHelper.blelockOfflineCmd(mApp, "open", MAC, "123456");
        assertEquals(Arrays.asList("LO", "123456"), lockReads(sent()));
        DeviceHelper.blelockOfflineCmd(mApp, "close", MAC, "123456");
        assertEquals(Arrays.asList("LC", "123456"), lockReads(sent()));
        DeviceHelper.blelockOfflineCmd(mApp, "pair", MAC, "654321");
        assertEquals(Arrays.asList("LP", "654321"), lockReads(sent()));

        // The gate command uses the op DO, with its direction word as the last field.
        DeviceHelper.bledoorOpen(mApp, MAC, "4001", 1500000005L, 55, "gatesig", "in");
        assertEquals(Arrays.asList("DO", "4001", "1500000005", "55", "gatesig", "in"), lockReads(sent()));
        DeviceHelper.bledoorOpen(mApp, MAC, "4002", 1500000006L, 66, "gatesig", "out");
        assertEquals(Arrays.asList("DO", "4002", "1500000006", "66", "gatesig", "out"), lockReads(sent()));

        try {
            // An unknown word must throw IllegalArgumentException before any service is started,
            // which the null check below confirms.
            DeviceHelper.blelockOfflineCmd(mApp, "unlock", MAC, "123456");
            fail("an unknown offline command must be refused");
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(mApp).getNextStartedService());
        }
    }
}
