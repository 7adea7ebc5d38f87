/*
 * Drives MainActivity under Robolectric. It first checks that the three views are shown. Then, for
 * each canned answer from a UPI app, it clicks Pay, checks that the started intent carries the
 * link, feeds the answer back and checks the text shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ramaco.rama567.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsThePaymentScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.link.isShown() && activity.pay.isShown() && activity.result.isShown());
    }

    @Test
    public void payShowsTheUpiAppsAnswer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String link = "upi://pay?pa=shop@upi&pn=Shop&am=10.00&cu=INR";
        activity.link.setText(link);
        // Each case pairs a response string with the expected start of the text. SUCCESS passes
        // through, Submitted shows as PENDING, any other status shows as FAILURE, and a null
        // intent shows a cancelled FAILURE.
        String[][] cases = {
            {"txnId=T1&responseCode=00&Status=SUCCESS&txnRef=R1", "Status: SUCCESS, TxnId: T1"},
            {"Status=Submitted&txnId=T2", "Status: PENDING, TxnId: T2"},
            {"Status=declined", "Status: FAILURE, TxnId: "},
            {null, "Status: FAILURE, TxnId: \nTransaction cancelled by user"}};
        for (String[] answer : cases) {
            activity.pay.performClick();
            // Each call takes the next started-for-result record, so each loop pass reads the
            // intent from its own click.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
            assertEquals(link, started.intent.getDataString());
            Intent data = answer[0] == null ? null : new Intent().putExtra("response", answer[0]);
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
            assertTrue(activity.result.getText().toString().startsWith(answer[1]));
        }
    }
}
