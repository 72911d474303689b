/*
 * Stand-in for the billing SDK (mm.purchasesdk), which cannot be had here. Billing is not rebuilt:
 * it takes no payment, so a query answers "not bought" and an order answers "not paid". Answers
 * reach the listener on the main thread. Only a test's own call of markBought makes a query answer
 * 101 (bought); nothing in the program calls it.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Purchase {
	public static final int INIT_FINISHED = 100;
	public static final int ALREADY_BOUGHT = 101;
	public static final int NOT_BOUGHT = 401;
	public static final int NOT_PAID = 402;

	private static Purchase instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Set<String> bought = new HashSet<String>();

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_FINISHED);
			}
		});
	}

	public void query(Context context, final String paycode, final OnPurchaseListener listener) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (bought.contains(paycode)) {
					HashMap<String, String> result = new HashMap<String, String>();
					result.put("LeftDay", "");
					result.put("OrderId", "");
					result.put("Paycode", paycode);
					listener.onQueryFinish(ALREADY_BOUGHT, result);
				} else {
					listener.onQueryFinish(NOT_BOUGHT, null);
				}
			}
		});
	}

	public void order(Context context, String paycode, final OnPurchaseListener listener) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(NOT_PAID, null);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_FINISHED:
			return "初始化完成";
		case ALREADY_BOUGHT:
			return "已购买";
		case NOT_BOUGHT:
			return "未购买";
		case NOT_PAID:
			return "未付款，此版本不收费";
		default:
			return "未知结果 " + code;
		}
	}

	/**
	 * For tests only: the paycode counts as bought from now on.
	 */
	public void markBought(String paycode) {
		bought.add(paycode);
	}
}
