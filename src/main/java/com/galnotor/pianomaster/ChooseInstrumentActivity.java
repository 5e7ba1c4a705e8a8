/*
 * Lets the user pick one of four instruments shown as image buttons and hands the choice back to
 * the activity that started it. onCreate reads the current id from the "selected_instrument" extra
 * and highlights the matching button. instrumentSelected then changes selectedInstrument and the
 * button images on each tap. doneSelecting returns the id under the same extra key with RESULT_OK,
 * while close returns RESULT_CANCELED with no data.
 */
package com.galnotor.pianomaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

/*
    Just a simple instrument selector where user can choose the another instrument
 */

public class ChooseInstrumentActivity extends Activity {

    private ImageButton accousticButton;
    private ImageButton synthButton;
    private ImageButton electricButton;
    private ImageButton guitarButton;
    /**
     * Id of the current choice: whatever the caller passed at first, then one of 1002 to 1005
     * after any button tap.
     */
    private int selectedInstrument;


    /* Used to close the activity but also changes the result of activity so both parent and child can differentiate through code*/
    public void close(View v) {
        // A cancelled result carries no intent, so the caller gets no instrument id and can tell
        // closing apart from confirming.
        setResult(RESULT_CANCELED);
        finish();
    }


    /* Returns the selected instrument id to the caller as the activity result */
    public void doneSelecting(View v) {

        Intent resultIntent = new Intent();
        // Uses the same extra key that onCreate reads, so the caller can pass the returned id
        // straight back in next time.
        resultIntent.putExtra("selected_instrument", selectedInstrument);
        Log.d("PIANO_APP", "doneSelecting: Setting result selected instrument : " + selectedInstrument);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_instrument_dailog);

        accousticButton = findViewById(R.id.accousticButtonImageView4);
        synthButton = findViewById(R.id.synthPianoImageView);
        electricButton = findViewById(R.id.electricPianoButtonImageView3);
        guitarButton = findViewById(R.id.guitarPianoImageView);


        // If the caller sent no extra, 1002 is used, which the switch below maps to the acoustic
        // button.
        selectedInstrument = getIntent().getIntExtra("selected_instrument", 1002);
        Log.d("PIANO_APP", "onCreate: Got the instrument is : " + selectedInstrument);
        // Only the matching button gets its focus image here; the others keep the images from the
        // layout. An id outside 1002 to 1005 matches no case, so nothing is highlighted, yet
        // doneSelecting still returns that id unchanged.
        switch (selectedInstrument) {
            case 1002:
                accousticButton.setImageResource(R.drawable.pause_acoustic_piano_focus);
                break;
            case 1003:
                electricButton.setImageResource(R.drawable.pause_electric_piano_focus);
                break;
            case 1004:
                synthButton.setImageResource(R.drawable.pause_synth_focus);
                break;
            case 1005:
                guitarButton.setImageResource(R.drawable.pause_guitar_focus);
                break;
        }
    }


    /*
    Used to update the current selected image buttons
     */

    public void instrumentSelected(View view) {
        // Each case sets all four images, so exactly one button shows its focus image after a tap;
        // a view with any other id changes neither the images nor selectedInstrument.
        switch (view.getId()) {
            case R.id.accousticButtonImageView4:
                selectedInstrument = 1002;
                accousticButton.setImageResource(R.drawable.pause_acoustic_piano_focus);
                synthButton.setImageResource(R.drawable.pause_synth);
                electricButton.setImageResource(R.drawable.pause_electric_piano);
                guitarButton.setImageResource(R.drawable.pause_guitar);
                break;
            case R.id.electricPianoButtonImageView3:
                selectedInstrument = 1003;
                accousticButton.setImageResource(R.drawable.pause_acoustic_piano);
                electricButton.setImageResource(R.drawable.pause_electric_piano_focus);
                synthButton.setImageResource(R.drawable.pause_synth);
                guitarButton.setImageResource(R.drawable.pause_guitar);
                break;
            case R.id.synthPianoImageView:
                selectedInstrument = 1004;
                accousticButton.setImageResource(R.drawable.pause_acoustic_piano);
                electricButton.setImageResource(R.drawable.pause_electric_piano);
                synthButton.setImageResource(R.drawable.pause_synth_focus);
                guitarButton.setImageResource(R.drawable.pause_guitar);
                break;
            case R.id.guitarPianoImageView:
                selectedInstrument = 1005;
                accousticButton.setImageResource(R.drawable.pause_acoustic_piano);
                electricButton.setImageResource(R.drawable.pause_electric_piano);
                synthButton.setImageResource(R.drawable.pause_synth);
                guitarButton.setImageResource(R.drawable.pause_guitar_focus);
                break;
        }
    }
}
