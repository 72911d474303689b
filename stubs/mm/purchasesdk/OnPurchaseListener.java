/*
 * Stand-in for the billing SDK's purchase listener (mm.purchasesdk), which cannot be had here.
 * Only the callbacks that MainActivity implements.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap result);

	void onBillingFinish(int code, HashMap result);

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();
}
