/*
 * Tests the fault report screen. Its fault options are loaded into a grid, and a lock number comes
 * either from a scanned QR or from typing. Chosen faults, a description and photos are sent as a
 * device-fault-report, which the tests read back. The xqrcode.frame.file property is cleared after
 * each test.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.person.CustomServiceActivity;
import com.syvania.qrcode.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class FaultReportActivityTest extends ParkingTestBase {

    /**
     * System properties last for the whole JVM, so a value left set here would carry into later
     * tests.
     */
    @After
    public void noCameraFrame() {
        System.clearProperty("xqrcode.frame.file");
    }

    /**
     * Returns null when nothing has been sent, which lets assertNull show that sending was
     * refused.
     */
    private static Map<String, Object> sentReport() {
        List<Map<String, Object>> sent = reports("device-fault-report");
        return sent.isEmpty() ? null : sent.get(0);
    }

    /**
     * Returns the same activity once its grid has options, so calls can be chained.
     */
    private static FaultReportActivity withOptions(FaultReportActivity report) {
        await("the fault options", () -> ((GridView) report.findViewById(R.id.gv_options)).getAdapter().getCount() > 0);
        return report;
    }

    /**
     * Clicks the layout_reason view inside the cell, not the grid item itself.
     */
    private static void pickFault(FaultReportActivity report, int position) {
        click(row(report.findViewById(R.id.gv_options), position).findViewById(R.id.layout_reason));
    }

    /** Customer service → fault report: the lock's QR is scanned, faults chosen, a photo added, sent. */
    @Test
    public void scannedLockIsReported() throws Exception {
        loginSeedUser();
        CustomServiceActivity service = launch(CustomServiceActivity.class);
        click(service, R.id.failure_report);
        FaultReportActivity report = withOptions(follow(started(FaultReportActivity.class)));
        assertEquals(5, ((GridView) report.findViewById(R.id.gv_options)).getAdapter().getCount());

        cameraSees("CTP-QR-100103");
        click(report, R.id.layout_scan);
        // Takes the intent the report started for a result, so the capture screen's result can be
        // passed back to it by hand.
        ShadowActivity.IntentForResult scan = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup();
        await("the scan", () -> capture.get().isFinishing());
        shadowOf(report).receiveResult(scan.intent, shadowOf(capture.get()).getResultCode(),
                shadowOf(capture.get()).getResultIntent());
        EditText number = report.findViewById(R.id.et_input_code);
        // The number is the trailing 100103 of the QR text, and the full text CTP-QR-100103 is
        // sent as device_qrcode.
        await("the lock's number", () -> "100103".equals(number.getText().toString()));

        pickFault(report, 0);
        // Options 0 and 2 are sent joined by a comma as short_desc.
        pickFault(report, 2);
        ((EditText) report.findViewById(R.id.et_desc)).setText("手机靠近也连不上");
        addPhoto(report, report.findViewById(R.id.gv_data_img), true);
        click(report, R.id.tv_report);
        await("sent", report::isFinishing);
        Map<String, Object> sent = sentReport();
        assertEquals("100103", sent.get("device_sn"));
        assertEquals("CTP-QR-100103", sent.get("device_qrcode"));
        assertEquals("无法开锁,蓝牙连接不上", sent.get("short_desc"));
        assertEquals("手机靠近也连不上", sent.get("desc"));
        // photo is a comma-separated list, and here it has one entry.
        assertEquals(1, ((String) sent.get("photo")).split(",").length);
    }

    /** Sending needs a device and a fault; a typed number is sent without a QR code. */
    @Test
    public void reportNeedsADeviceAndAFault() {
        loginSeedUser();
        FaultReportActivity report = withOptions(launch(FaultReportActivity.class));
        // With no device and no fault, the device message comes first.
        click(report, R.id.tv_report);
        assertEquals("请扫描二维码或手动输入编码", lastToast());
        ((EditText) report.findViewById(R.id.et_input_code)).setText("200102");
        click(report, R.id.tv_report);
        assertEquals("请选择故障原因", lastToast());
        assertFalse(report.isFinishing());
        assertNull(sentReport());

        pickFault(report, 1);
        click(report, R.id.tv_report);
        await("sent", report::isFinishing);
        assertEquals("200102", sentReport().get("device_sn"));
        // A typed number is sent with no QR code.
        assertNull(sentReport().get("device_qrcode"));
        assertEquals("无法关锁", sentReport().get("short_desc"));
    }
}
