/*
 * Hosts the game as an Android activity, starts on the menu screen, and wires in an in-app billing
 * SDK. onCreate reads the stored pay code, registers the app with the SDK, starts its
 * initialization and shows a progress dialog, which is dismissed when a query or order result
 * arrives. A menu query with code 101 opens the level select screen with argument 2; any other
 * query code starts an order, and order codes 102 or 104 open the same screen. Screens reach the
 * UI through gamePause, gamePause2 and gameToastMessage, which post messages to mHandler so that
 * dialogs and toasts are built on the handler's thread.
 */
package com.ralvolor.lettertap;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ralvolor.lettertap.component.CustomDlg;
import com.engine.game.framework.Screen;
import com.engine.game.framework.impl.AndroidGame;

import java.io.IOException;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MainActivity extends AndroidGame implements OnPurchaseListener {

	/**
	 * Message codes handled by mHandler: the exit dialog, the pause dialog and a toast.
	 */
	public static final int EXIT_DLG = 0;
	public static final int BACKTO_MENU = 1;
	public static final int TOASTMESSAGE = 3;

	// 定义payCode
	private static final String LEASE_PAYCODE = "YOUR_PAYCODE";
	private static final String PAYCODE = "Paycode";
	// AppID 和AppKEY
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	// 定义计费SDK类的全局变量
	public static Purchase purchase;
	private static String mPaycode;

	private final String TAG = "Demo";
	/**
	 * Text for the next toast. Set it before calling gameToastMessage, because it is read only
	 * when mHandler handles the message, not when the message is posted.
	 */
	public static String toastMessage = "";
	private ProgressDialog mProgressDialog;

	IAPHandler iapHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取保存的数据
		SharedPreferences savedata = getSharedPreferences("setting", 0);

		iapHandler = new IAPHandler(this);
		// 实例化ProgressDialog dialog
		mProgressDialog = new ProgressDialog(this);
		// Built here and shown at the end of onCreate; showProgressDialog rebuilds it only when it
		// is null.
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// 读取计费代码
		mPaycode = readPaycode();
		// 实例化Purchase计费对象
		purchase = purchase.getInstance();
		// Each SDK setup call has its own try, so a failure in setAppInfo still lets init run.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(this, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stays up until onQueryFinish or onBillingFinish dismisses it; onInitFinish does not
		// close it.
		showProgressDialog();

	}

	/**
	 * Places an order for the stored pay code and only prints any failure. onQueryFinish calls it
	 * when the query code is not 101.
	 */
	public static void order(Context context, OnPurchaseListener listener) {
		try {
			purchase.order(context, mPaycode, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	private void savePaycode(String paycode) {
		SharedPreferences.Editor sharedata = getSharedPreferences("data", 0).edit();
		sharedata.putString(PAYCODE, paycode);
		sharedata.commit();
	}

	/**
	 * Returns the value stored under PAYCODE in the "data" preferences, or LEASE_PAYCODE when
	 * nothing was saved.
	 */
	public String readPaycode() {
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		String paycode = sharedata.getString(PAYCODE, LEASE_PAYCODE);
		return paycode;
	}

	@Override
	public void onPause() {
		super.onPause();
		// 获取存储的数据
		SharedPreferences savedata = getSharedPreferences("setting", 0);
	}

	@Override
	public Screen getStartScreen() {
		// Settings load before the first screen is built, so MenuScreen already sees
		// Setting.soundEnabled.
		Setting.load(getFileIO());
		return new MenuScreen(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows the back key so the activity is not finished by default; the
		// screens look for it in their own key events instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}

	public void gamePause() {
		// Posts the request rather than showing the dialog directly, so a caller on another thread
		// does not build UI itself.
		Message msg = mHandler.obtainMessage(EXIT_DLG);
		msg.sendToTarget();

	}
	public void gamePause2() {
		Message msg = mHandler.obtainMessage(BACKTO_MENU);
		msg.sendToTarget();

	}
	public void gameToastMessage() {
		Message msg = mHandler.obtainMessage(TOASTMESSAGE);
		msg.sendToTarget();

	}


	/**
	 * A no-argument Handler is bound to the looper of the thread that creates it, which here is
	 * the one constructing the activity. Each case below therefore runs on that thread, and codes
	 * other than the three listed are ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EXIT_DLG:
				showExitDlg();
				break;
				
			case BACKTO_MENU:
				showPauseDlg();
				break;
				
			case TOASTMESSAGE:
				showToastMessage(toastMessage);
				break;

			}
		}
	};
	
	private void showToastMessage(String str) {
		Toast.makeText(this,str, Toast.LENGTH_SHORT).show();
	}
	
	
	private void showPauseDlg() {
		
		CustomDlg dialog = new CustomDlg(this);
		dialog.setTitle(getString(R.string.app_name));
		dialog.setMessage("游戏暂停");
		dialog.setButton("继续游戏",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Resuming applies only when the current screen is a GameScreen; on other
						// screens this listener does nothing else.
						Screen cScreen = getCurrentScreen();
						if (cScreen instanceof GameScreen) {
							((GameScreen) cScreen).resumeGame();
						}
					}
				});
		dialog.setButton2("返回菜单",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setScreen(new MenuScreen(MainActivity.this));
					}
				});
		
		dialog.show();
	}

	
	/**
	 * Lists the asset folder at path and reports whether an entry exactly named file is in it. An
	 * empty folder gives false, and listing errors propagate as IOException.
	 */
	public boolean isHaveFile(String path, String file) throws IOException {
        boolean isHave = false;
        AssetManager am = getAssets();
        String files[] = am.list(path);
        for (String str : files) {
            if (str.equals(file)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }


	private void showExitDlg() {
		CustomDlg dlg = new CustomDlg(this);
		dlg.setIcon(R.drawable.icon);
		dlg.setTitle(R.string.app_name);
		dlg.setMessage("退出游戏?");
		dlg.setButton("是", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process rather than just closing the activity.
				System.exit(0);
			}
		});
		dlg.setButton2("否", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		dlg.show();
	}

	// -----计费SDK接口-----
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";

		Message message = iapHandler.obtainMessage(10001);

		// Codes 102 and 104 count as a completed order: each non-blank extra in arg1 is appended
		// to the result text, and the level select screen opens. For example, when only OrderId is
		// "X", the text gains ",OrderID ： X". Any other code gives the SDK's reason text.
		switch (code) {
		case 102:
		case 104: {
			if (arg1 != null) {
				String leftday = (String) arg1.get("LeftDay");

				if (leftday != null && leftday.trim().length() != 0) {
					result += ",剩余时间 ： " + leftday;
				}
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}
			}
			this.setScreen(new SelectLevelScreen(MainActivity.this, 2));
			break;

		}

		default:
			result = "订购结果：" + Purchase.getReason(code);
			break;
		}
		// Dismissed for every outcome, successful or not.
		this.dismissProgressDialog();

		System.out.println(result);
		
		

	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// The init result text goes to iapHandler as message 10000, carried in obj.
		Message message = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();

	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Code 101 is treated as already bought and opens level select. Any other code starts an
		// order for the stored pay code, whose result comes back through onBillingFinish.
		switch (code) {
		case 101:
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += ",剩余时间 ： " + leftday;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}
			this.setScreen(new SelectLevelScreen(MainActivity.this, 2));
			break;

		default:
			result = "查询结果：" + Purchase.getReason(code);
			order(this, this);
			break;

		}
		
		System.out.println(result);
		this.dismissProgressDialog();

	}

}
