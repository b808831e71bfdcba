/*
 * Closes the Eq screen's progress dialog, which must already have been created, as AdLoadRunnable
 * does.
 */
package nitin.thecrazyprogrammer.musicplayer;

class DismissProgressRunnable implements Runnable {
    final Eq eq;

    DismissProgressRunnable(Eq _eq){
        eq = _eq;
    }

    @Override
    public void run() {
        eq.progressDialog.dismiss();
    }
}
