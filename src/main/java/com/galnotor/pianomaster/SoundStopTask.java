/*
 * Runnable that stops the given sound only if its isPlaying flag is still set when it runs.
 */
package com.galnotor.pianomaster;

class SoundStopTask implements Runnable {

    final RecordedSound sound;

    SoundStopTask(RecordedSound sound) {
        this.sound = sound;
    }

    @Override
    public void run() {
        if (sound.isPlaying) {
            sound.stop();
        }
    }
}
