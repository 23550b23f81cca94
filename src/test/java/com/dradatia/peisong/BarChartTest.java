/*
 * Checks the bar chart screen against the server's own statistics. fromServer renders the server's
 * reply and shown renders the screen in the same text form, so one string comparison covers every
 * bar and the total. choose drives the type popup and waits for the chart to be redrawn.
 */
package com.dradatia.peisong;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatia.peisong.chart.BarChartActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Order statistics by day, week and month, drawn as bars. */
public class BarChartTest extends AppTestSupport {

    /** The server's periods as "time count;" and the sum of its counts. */
    private String fromServer(int type) throws Exception {
        StringBuilder sb = new StringBuilder();
        int total = 0;
        for (JsonElement e : new JsonParser().parse(serverGet("delivery/orderCount?pageNum=1&type=" + type))
                .getAsJsonObject().getAsJsonArray("data")) {
            int n = e.getAsJsonObject().get("count").getAsInt();
            sb.append(e.getAsJsonObject().get("time").getAsString()).append(' ').append(n).append(';');
            total += n;
        }
        // The total text follows the last period; for example, periods t1 with 3 and t2 with 4
        // give "t1 3;t2 4;合计：7单".
        return sb + "合计：" + total + "单";
    }

    private static String shown(BarChartActivity aty) {
        ViewGroup bars = (ViewGroup) aty.findViewById(R.id.chart_bars);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bars.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) bars.getChildAt(i);
            // Each bar row holds the period label at child 0 and the count at child 2.
            sb.append(((TextView) row.getChildAt(0)).getText()).append(' ')
                    .append(((TextView) row.getChildAt(2)).getText()).append(';');
        }
        return sb.append(((TextView) aty.findViewById(R.id.chart_total_tv)).getText()).toString();
    }

    private void choose(final BarChartActivity aty, int id, final int type, String name) throws Exception {
        TextView typeTv = (TextView) aty.findViewById(R.id.chart_type_tv);
        click(typeTv);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(id));
        // Picking an option must close the popup and show the option's name with the arrow before
        // the reloaded chart is compared.
        assertFalse(pop.isShowing());
        assertEquals(name + " ▼", typeTv.getText().toString());
        final String expected = fromServer(type);
        waitFor(() -> shown(aty).equals(expected));
    }

    @Test
    public void drawsCountsPerPeriodAndSwitchesType() throws Exception {
        login(PHONE, PASSWORD);
        final BarChartActivity aty = launch(BarChartActivity.class, null);
        assertEquals("日 ▼", ((TextView) aty.findViewById(R.id.chart_type_tv)).getText().toString());
        final String day = fromServer(1);
        waitFor(() -> shown(aty).equals(day));
        // Splitting on ';' gives one piece per period plus the total piece, so 8 pieces mean 7 day
        // bars.
        assertEquals(7, day.split(";").length - 1);
        // A nonzero total makes sure the comparison is not passing on an empty chart.
        assertFalse(day.endsWith("：0单"));

        choose(aty, R.id.select_week, 2, "周");
        assertEquals(6, ((ViewGroup) aty.findViewById(R.id.chart_bars)).getChildCount());
        choose(aty, R.id.select_month, 3, "月");
        assertEquals(6, ((ViewGroup) aty.findViewById(R.id.chart_bars)).getChildCount());
    }
}
