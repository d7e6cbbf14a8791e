/*
 * Bridges a Unity game to the UC game and payment SDK and to Umeng game analytics, with its public
 * methods taking string arguments from the game. onCreate reports the create event to the UC SDK,
 * registers the SDK listeners, starts SDK init, then starts Umeng. Pay splits a comma-separated
 * string, opens the payment flow, and on a completed payment sends the item id back to the Unity
 * object SDKManager and records the sale in Umeng. ExitSDK shows the SDK exit flow and tells Unity
 * to quit only on status 10. The remaining public methods forward level and profile events to
 * Umeng.
 */
package com.valrovo.raceshoot.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Pay and ExitSDK pass this activity to the SDK, so they depend on onCreate having set it.
	 */
	private Activity _currentActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the lifecycle call and initSDK, which both use it.
		_currentActivity = this;
//		初始化
		UCGameSdk.defaultSdk().lifeCycle(_currentActivity , ActivityLifeCycle.LIFE_ON_CREATE);
		//初始化支付
		initSDK();
		
		//设置友盟调试模式
		  UMGameAgent.setDebugMode(true);
		  UMGameAgent.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}
	
	
	/**
	 * 开始支付
	 */
	public void Pay(String  payString){
		// Expects "id,price,name", so "3,6,Gems" gives id "3", price "6" and PayName "Gems"; fewer
		// than three fields throws ArrayIndexOutOfBoundsException before the try, back to the
		// caller.
		String [] payInfo =payString.split(",");
		final String id =payInfo[0],price =payInfo[1],PayName=payInfo[2];
		Intent intent = new Intent();
		intent.putExtra("app_name", "僵尸战记");
		intent.putExtra("order_amount", price);
		intent.putExtra("product_name", PayName);

		try {
			SDKCore.pay(_currentActivity, intent, new SDKCallbackListener() {

				@Override
				public void onSuccessful(int statusCode,
						final Response response) {

					// 101: 支付完成
					if (response.getType() == 101) {
						response.setMessage("00");
						
						String payData = response.getData();
						// With no data, neither Unity nor Umeng is told of the payment.
						if (payData != null) {
							try {
								// getString throws JSONException for any missing key, which the
								// catch below takes, so the toast, the Unity message and the Umeng
								// record are all skipped; EXT_INFO uses optString, which does not
								// throw when absent.
								JSONObject jsonObject = new JSONObject(
										payData);
								/**
								 *业务逻辑处理区域
								 *
								 */
								String cpOrderId = jsonObject.getString("CP_ORDER_ID");    //CP订单号
	                            String tradeId = jsonObject.getString("TRADE_ID");      //交易号
	                            String orderAmt = jsonObject.getString("PAY_MONEY");       //总金额
	                            String orderStatus = jsonObject.getString("ORDER_STATUS"); //订单状态
	                            String payTime = jsonObject.getString("ORDER_FINISH_TIME"); //完成时间                
	                            String proName = jsonObject.getString("PRO_NAME"); //商品名称
	                            String extInfo = jsonObject.optString("EXT_INFO");
								
								runOnUiThread(new Runnable() {
								    public void run() {
								    	Toast.makeText(MainActivity.this, "支付成功啦!", Toast.LENGTH_LONG).show();
								    }
								});
								  //调用回调方法和统计友盟
								  UnityPlayer.UnitySendMessage("SDKManager","CallBack",id);
								  // The price must be a whole number: "6.5" throws
								  // NumberFormatException here after Unity has already received
								  // the id, so only the Umeng record is lost.
								  UMGameAgent.pay(Integer.parseInt(price),PayName, 1,Integer.parseInt(price), 2);
							} catch (Exception e) {
							}
						}
					}
				}
				@Override
				public void onErrorResponse(SDKError sdkError) {
					// A failure only shows a toast; Unity gets no message.
					runOnUiThread(new Runnable() {
					    public void run() {
					    	Toast.makeText(MainActivity.this, "支付失败啦!", Toast.LENGTH_LONG).show();
					    }
					});
				}
			});
		} catch (Exception e) {

		}
	}
	
	/**
	 * 退出SDK
	 */
	
	public void ExitSDK(){
		runOnUiThread(new Runnable() {
		    public void run() {
		    	UCGameSdk.defaultSdk().exit(MainActivity.this._currentActivity, new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						// Any status other than 10 leaves the profile signed in and the game
						// running.
						if (10 == statuscode) {
							UMGameAgent.onProfileSignOff();
							UnityPlayer.UnitySendMessage("SDKManager","RealExitGame","test");
						}
					}
				});
		    	
		    }
		});		
		
	}
	
	/**
	 * 登录统计
	 */
	public void OnSingIn(String _Id){
		UMGameAgent.onProfileSignIn(_Id);			
	}
	
	/**
	 * 开始游戏关卡
	 * 
	 */
	public void StartLevel(String _Level){
		UMGameAgent.startLevel(_Level);
	}
	/**
	 * 游戏关卡失败
	 */
	public void FailLevel(String _Level){
		UMGameAgent.failLevel(_Level);
	}
	
	/**
	 * 游戏关卡完成
	 */
	public void FinshLevel(String _Level){
		UMGameAgent.finishLevel(_Level);
	}
	
	
	
	public void SetUserLevel(String _Level){
		// A level that is not an integer, such as "abc", throws NumberFormatException to the
		// caller.
		UMGameAgent.setPlayerLevel(Integer.parseInt(_Level));
	}


	/**
	 * Sets listeners under keys 0 and 1 before calling init, so the listener on key 1 is in place
	 * for the type-100 init result.
	 */
	void initSDK(){
		
		
//		设置退出监听
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				// Every status just returns, so this listener takes no action.
				switch(statuscode){
				default:
					return;
				}
			}
		});
		
		
		
//		设置支付的监听
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			
			@Override
			public void onSuccessful(int statusCode,final Response response) {
				
				// Type 101 does nothing here; completed payments are handled by the listener
				// passed to SDKCore.pay in Pay.
				if(response.getType() == 100){
					//初始化成功
					Toast.makeText(MainActivity.this, "支付初始化成功啦!", Toast.LENGTH_LONG).show();
					
				}else if(response.getType() == 101){
					//支付完成
					
				}
			}
			
			@Override
			public void onErrorResponse(SDKError error) {
				Toast.makeText(MainActivity.this, "支付初始化失败!", Toast.LENGTH_LONG).show();
			}
		});
		try {
			Bundle payInitData = new Bundle();
			UCGameSdk.defaultSdk().init(this, payInitData);

		} catch (Exception e) {
		}
	}
	

}
