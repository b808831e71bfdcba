/*
 * Runnable that dismisses the lists screen's progress dialog whenever it runs.
 */
package nitin.thecrazyprogrammer.musicplayer;

class DismissListsDialogRunnable implements Runnable {
	final Lists lists;

	DismissListsDialogRunnable(Lists lists) {
		this.lists = lists;
	}

	public void run() {
		this.lists.progressDialog.dismiss();
	}
}
