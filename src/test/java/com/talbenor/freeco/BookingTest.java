/*
 * Robolectric tests of booking a call. The path starts at a trending card or the counsellor menu
 * item and goes through the payment, phone, date and time dialogs to the intent that starts
 * PaymentActivity. The payment screen is then tested on its own, and so is course registration
 * from a course card. Each test starts from the fresh database that AppTest sets up, then checks
 * the extras or stored values that result.
 */
package com.talbenor.freeco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenor.freeco.Payment.PaymentActivity;
import com.talbenor.freeco.supportActivities.CourseRegister;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Booking and paying for a call, and course registration. */
public class BookingTest extends AppTest {

    /** Goes through the steps that follow the payment dialog: phone, date 5 March 2027, time 14:05. */
    private static void bookFrom(Dialog paymentDialog, String phone) {
        // Each click opens the next dialog, which latestDialog then picks up, so the steps must
        // run in this order.
        click(paymentDialog.findViewById(R.id.frmOk));
        Dialog phoneDialog = latestDialog();
        ((EditText) phoneDialog.findViewById(R.id.phone_no)).setText(phone);
        click(phoneDialog.findViewById(R.id.submit));
        AlertDialog dateDialog = (AlertDialog) latestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.myDatePicker)).updateDate(2027, 2, 5);
        click(dateDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog timeDialog = (TimePickerDialog) latestDialog();
        // The 24-hour time 14:05 is expected back in 12-hour form as "2:05 PM".
        timeDialog.updateTime(14, 5);
        click(timeDialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void assertBooking(Intent payment, String collegename, String price, String phone) {
        assertEquals(collegename, payment.getStringExtra("collegename"));
        assertEquals(price, payment.getStringExtra("price"));
        assertEquals(phone, payment.getStringExtra("phone"));
        assertEquals("05/03/2027", payment.getStringExtra("date"));
        assertEquals("2:05 PM", payment.getStringExtra("time"));
    }

    @Test
    public void trendingCardBooksACallForItsCollegeAndPrice() {
        seedTrending();
        MainCounsellingHome home = start(MainCounsellingHome.class);
        // card3 holds the third trending entry, so seedTrending makes the booking "College 3" at
        // price "300".
        click(home.findViewById(R.id.card3));
        bookFrom(latestDialog(), "9876543210");
        assertBooking(started(home, PaymentActivity.class), "College 3", "300", "9876543210");
    }

    @Test
    public void counsellorBookingFromTheMenuUsesTheCounsellorPrice() {
        seedTrending();
        MainCounsellingHome home = start(MainCounsellingHome.class);
        // The menu item opens a question dialog first. Answering frmNo leads to the same booking
        // dialogs, with the name "Boys" and the counsellorprice value 799.
        shadowOf(home).clickMenuItem(R.id.menu_counsellor);
        idle();
        click(latestDialog().findViewById(R.id.frmNo));
        bookFrom(latestDialog(), "9000000001");
        assertBooking(started(home, PaymentActivity.class), "Boys", "799", "9000000001");
    }

    private static PaymentActivity payment() {
        // These extras match what bookFrom produces, so the payment screen is tested without going
        // through the dialogs.
        Intent intent = new Intent().putExtra("collegename", "College 3").putExtra("price", "300")
                .putExtra("date", "05/03/2027").putExtra("time", "2:05 PM").putExtra("phone", "9876543210");
        return start(PaymentActivity.class, intent);
    }

    @Test
    public void paymentShowsTheBookingAndFailsWithoutAKey() {
        PaymentActivity payment = payment();
        TextView result = payment.findViewById(R.id.paymentResultTv);
        assertEquals("College 3", text(payment.getWindow().getDecorView(), R.id.paymentCollegeTv));
        assertEquals("Date: 05/03/2027", text(payment.getWindow().getDecorView(), R.id.paymentDateTv));
        // Tapping pay is expected to end in the failure text; only its prefix is checked, not the
        // reason after it.
        click(payment.findViewById(R.id.payBt));
        assertTrue(result.getText().toString().startsWith("Payment failed: "));
    }

    @Test
    public void successfulPaymentShowsItsId() {
        PaymentActivity payment = payment();
        // Calls the success callback directly; the screen is expected to show the id it receives.
        payment.onPaymentSuccess("pay_123");
        assertEquals("Payment successful: pay_123", text(payment.getWindow().getDecorView(), R.id.paymentResultTv));
    }

    @Test
    public void courseCardAndBatchOpenTheRegistrationWhichSavesIt() {
        MainActivityCourse home = start(MainActivityCourse.class);
        click(home.findViewById(R.id.neetcard));
        // The NEET card's batch50 button is expected to register under course "neet" with batch
        // "fifty".
        click(latestDialog().findViewById(R.id.batch50));
        CourseRegister register = follow(home, CourseRegister.class);

        EditText name = register.findViewById(R.id.registerNameEt);
        EditText phone = register.findViewById(R.id.registerPhoneEt);
        name.setText("Asha");
        // With only a name filled in, the form is refused: a toast appears and nothing exists
        // under CourseRegister.
        click(register.findViewById(R.id.registerBt));
        assertEquals("Please enter your name and phone number", ShadowToast.getTextOfLatestToast());
        assertNull(value("CourseRegister"));

        phone.setText("9876543210");
        click(register.findViewById(R.id.registerBt));
        // Map.of equality needs exactly these three keys, so no other field may be stored.
        assertEquals(Map.of("name", "Asha", "phone", "9876543210", "batch", "fifty"), value("CourseRegister/neet/" + ME));
        assertTrue(register.isFinishing());
    }
}
