/*
 * Checks the fault report screen in its two modes: a device_sn extra gives the space form, and a
 * park_id extra gives the lot form. In both modes, open waits for the reason list to load before
 * returning. Reasons are picked by tapping row items, and photos are added through addPhoto. Each
 * sent report is read back from the server's stored reports of the matching kind.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.syvania.ctp.R;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParkingInfoErrorActivityTest extends ParkingTestBase {

    /** The report screen for a space (device_sn, from the lock popup) or a lot (park_id, from its detail). */
    private ParkingInfoErrorActivity open(String key, String value) {
        loginSeedUser();
        Bundle extras = new Bundle();
        extras.putString(key, value);
        ParkingInfoErrorActivity report = launch(ParkingInfoErrorActivity.class, extras);
        // Waiting for the adapter keeps pickReason from tapping rows that are not there yet.
        await("the reasons", () -> ((ListView) report.findViewById(R.id.lv_content)).getAdapter() != null);
        return report;
    }

    private static void pickReason(ParkingInfoErrorActivity report, int position) {
        // row scrolls the item into view first, so a position beyond the visible rows still yields
        // a real child view to click.
        click(row(report.findViewById(R.id.lv_content), position).findViewById(R.id.layout_item));
    }

    /** A space: reasons (a second tap takes one back), text, three photos from camera and documents, sent. */
    @Test
    public void spaceReportIsSentWithReasonsTextAndPhotos() throws IOException {
        ParkingInfoErrorActivity report = open("device_sn", "900001");
        assertEquals("停车位信息有误反馈", text(report, R.id.tv_header_title));
        assertEquals(5, ((ListView) report.findViewById(R.id.lv_content)).getAdapter().getCount());
        // Picking 2, 0 and 4, then 4 again, leaves two reasons selected, which short_desc below
        // joins with a comma.
        pickReason(report, 2);
        pickReason(report, 0);
        pickReason(report, 4);
        pickReason(report, 4);
        ((EditText) report.findViewById(R.id.et_content)).setText("车位上停着一辆三轮车");
        GridView grid = report.findViewById(R.id.gv_img);
        // Two photos come from the camera and one from the documents picker; each call waits until
        // its photo is uploaded and shown.
        addPhoto(report, grid, true);
        addPhoto(report, grid, false);
        addPhoto(report, grid, true);
        // three photos fill the grid: no add tile is left
        assertEquals(3, grid.getAdapter().getCount());
        // reports returns uploads oldest first, so the names are collected in upload order.
        List<String> uploaded = new ArrayList<>();
        for (Map<String, Object> upload : reports("img-upload")) {
            uploaded.add((String) upload.get("name"));
        }

        click(report, R.id.tv_submit);
        await("sent", report::isFinishing);
        Map<String, Object> sent = reports("device-infoerr-report").get(0);
        assertEquals("900001", sent.get("device_sn"));
        assertEquals("车位被占用,车位位置不对", sent.get("short_desc"));
        assertEquals("车位上停着一辆三轮车", sent.get("desc"));
        // photo must equal the uploaded names joined with commas, in the order they were uploaded.
        assertEquals(String.join(",", uploaded), sent.get("photo"));
        assertEquals("提交成功，感谢您的反馈", lastToast());
    }

    /** A lot: sending without a reason is refused; with one it goes to app-api/park-fault-report. */
    @Test
    public void lotReportNeedsAReason() {
        ParkingInfoErrorActivity report = open("park_id", "1001");
        assertEquals("停车场信息有误反馈", text(report, R.id.tv_header_title));
        // Submitting with no reason shows a toast, keeps the screen open and sends nothing to the
        // lot report.
        click(report, R.id.tv_submit);
        assertEquals("请选择至少一个原因", lastToast());
        assertFalse(report.isFinishing());
        assertTrue(reports("park-fault-report").isEmpty());

        // One reason is enough, and its text alone becomes short_desc.
        pickReason(report, 1);
        click(report, R.id.tv_submit);
        await("sent", report::isFinishing);
        Map<String, Object> sent = reports("park-fault-report").get(0);
        assertEquals("1001", sent.get("park_id"));
        assertEquals("收费标准不对", sent.get("short_desc"));
    }
}
