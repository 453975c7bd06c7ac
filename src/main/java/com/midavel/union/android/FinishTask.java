/*
 * Default exit action for UnionManager; it finishes the stored activity.
 */
package com.midavel.union.android;

final class FinishTask implements Runnable {
	
	@Override public final void run() {
		UnionManager.activity.finish();
	}
}
