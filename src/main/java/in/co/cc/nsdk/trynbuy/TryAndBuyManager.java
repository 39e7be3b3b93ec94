/*
 * Decides from a stored trial-and-purchase record whether the game may be played without ads, must
 * show ads, or should ask for payment, and runs the payment flow. The status, counting and enable
 * methods read the record through getAllParams from SPManager, change its fields and write it back
 * with updateTryBuyInitParams. Apart from that record, the only shared state is the singleton's
 * context and progress dialog. checkStatus reports through a TryAndBuyListner and may show an
 * AlertDialog whose buttons lead to startBilling or to playing with ads, while checkStatusSilent
 * returns the same decision as an int without any UI. A successful purchase stores the paid amount
 * and then runs the status check again.
 */
package in.co.cc.nsdk.trynbuy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.api.gamesclubapisdk.NazaraBilling;
import com.api.gamesclubapisdk.OnInAppPurchaseEvent;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.utils.NLog;

public class TryAndBuyManager
{
	/**
	 * Created on the first getInstance call and never reset here, so every caller shares its
	 * context and progress dialog.
	 */
	private static TryAndBuyManager	sInstance;
	private Context					mContext;
	/**
	 * Holds the last dialog made by showProgressDialog(true); a later show replaces the reference,
	 * so hiding dismisses only the most recent one.
	 */
	private ProgressDialog			mPd;

	private TryAndBuyManager(Context context)
	{
		if (context != null)
		{
			mContext = context;
		}
	}

	/**
	 * A non-null context is stored when none is held yet or when it is an Activity, so the latest
	 * Activity wins and a later non-Activity context never replaces a stored one. The popups and
	 * progress dialog are built on this context.
	 */
	public static TryAndBuyManager getInstance(Context context)
	{
		if (sInstance == null)
		{
			sInstance = new TryAndBuyManager(context);
		}
		if (context != null)
		{
			if (sInstance.mContext == null)
			{
				sInstance.mContext = context;
			}
			else if ((context instanceof Activity))
			{
				sInstance.mContext = context;
			}
		}

		return sInstance;
	}

	/**
	 * UNLIMITED is the value for maxFreeTrial and maxTimesDialogToShow that removes the limit.
	 */
	public static class TryType
	{
		public static final String	GAME_PLAY	= "GAME_PLAY";
		public static final String	LEVEL		= "LEVEL";
		public static final String	NONE		= "NONE";
		public static final long	UNLIMITED	= Long.MAX_VALUE;
	}

	/**
	 * Int codes passed to TryAndBuyListner.onStatusChange and returned by checkStatusSilent.
	 */
	public static class TryAndBuyState
	{
		public static final int	NOT_ENABLED			= 0;
		public static final int	NOT_INITIALIZED		= 1;
		public static final int	PLAY_WITHOUT_AD		= 2;
		public static final int	PLAY_WITH_AD		= 3;
		public static final int	POPUP_SHOWN			= 4;
		public static final int	POPUP_CLOSED		= 5;
		public static final int	UNKNOWN				= 6;
		public static final int	START_BILLING_PROCESS	= 7;
		public static final int	PURCHASE_SUCCESSFUL	= 8;
		public static final int	PURCHASE_FAILED		= 9;
		public static final int	BACK_PRESSED		= 10;
	}

	/**
	 * Persisted record: the fields down to cmsId are configuration, and the fields after them are
	 * progress counters and flags that this class updates and writes back.
	 */
	public static class TryAndBuyInitParams
	{
		public String	type;
		/**
		 * Free plays allowed before the popup; TryType.UNLIMITED skips the popup entirely.
		 */
		public long		maxFreeTrial;

		/**
		 * unlimited check {@link TryType}.UNLIMITED value in this case
		 */
		public long		maxTimesDialogToShow;
		public long		price;
		/**
		 * Plays granted per unit of purchasedAmount while it is below price; for example,
		 * purchasedAmount 5 and multiplier 3 cover 15 purchase plays.
		 */
		public long		multiplier;
		public String	contentId;
		public String	sourceEvent;
		public String	cmsId;

		/**
		 * Amount reported by the last successful payment; startBilling replaces it rather than
		 * adding to it. Zero or less means nothing was bought.
		 */
		public long		purchasedAmount;
		public long		freePlayedCount;
		public long		purchasePlayedCount;
		/**
		 * Number of popups shown so far, compared with maxTimesDialogToShow to choose which popup
		 * appears.
		 */
		public long		timesDialogShown;
		public boolean	isInitialized	= false;
		public boolean	isEnabled		= false;

		public TryAndBuyInitParams()
		{

		}

		public TryAndBuyInitParams(String type, long maxFreeTrial, long maxTimesDialogToShow, long price, long multiplier, String contentId, boolean isEnabled)
		{
			this.type = type;
			this.maxFreeTrial = maxFreeTrial;
			this.maxTimesDialogToShow = maxTimesDialogToShow;
			this.price = price;
			this.multiplier = multiplier;
			this.contentId = contentId;
			this.isEnabled = isEnabled;
		}
	}

	/**
	 * @return one of {@link TryAndBuyState} value
	 */
	public int checkStatusSilent()
	{
		// Enabled is tested before initialized here, the reverse of checkStatus, so a record that
		// is both disabled and uninitialized reports NOT_ENABLED from this method.
		TryAndBuyInitParams params = getAllParams();

		if (!params.isEnabled)
		{
			return TryAndBuyState.NOT_ENABLED;
		}
		else if (!params.isInitialized)
		{
			return TryAndBuyState.NOT_INITIALIZED;
		}
		else if (params.purchasedAmount <= 0L)
		{
			return checkStatusSilentNotPurchased(params);
		}
		else
		{
			return checkStatusSilentPurchased(params);
		}
	}

	public TryAndBuyInitParams getAllParams()
	{
		return SPManager.getInstance(mContext).getInitParams();
	}

	/**
	 * Same decision as handlePurchasedLogin without UI. For example, with amount 5, price 10,
	 * multiplier 3 and 16 purchase plays, 16 exceeds 15, so the free-trial rule decides.
	 */
	private int checkStatusSilentPurchased(TryAndBuyInitParams params)
	{
		if ((params.purchasedAmount < params.price) && (params.purchasePlayedCount > (params.purchasedAmount * params.multiplier)))
		{
			return checkStatusSilentNotPurchased(params);
		}
		else
		{
			return TryAndBuyState.PLAY_WITHOUT_AD;
		}
	}

	/**
	 * Returns PLAY_WITH_AD where checkStatus would show a popup instead, since this path shows no
	 * dialog.
	 */
	private int checkStatusSilentNotPurchased(TryAndBuyInitParams params)
	{
		if ((params.maxFreeTrial == TryType.UNLIMITED) || (params.freePlayedCount < params.maxFreeTrial))
		{
			return TryAndBuyState.PLAY_WITHOUT_AD;
		}
		else
		{
			return TryAndBuyState.PLAY_WITH_AD;
		}
	}

	/**
	 * Makes the same decision as checkStatusSilent but reports it through the listener. Once the
	 * free trial is used up, it goes to handleDialogLogic instead of reporting PLAY_WITH_AD.
	 */
	public void checkStatus(TryAndBuyListner listner)
	{
		TryAndBuyInitParams params = getAllParams();

		if (!params.isInitialized)
		{
			if (listner != null)
			{
				listner.onStatusChange(TryAndBuyState.NOT_INITIALIZED);
			}
		}
		else if (!params.isEnabled)
		{
			if (listner != null)
			{
				listner.onStatusChange(TryAndBuyState.NOT_ENABLED);
			}
		}
		else if (params.purchasedAmount <= 0L)
		{
			handleNotPurchasedLogic(params, listner);
		}
		else
		{
			handlePurchasedLogin(params, listner);
		}
	}

	/**
	 * A partial purchase falls back to free-trial logic only after purchasePlayedCount passes
	 * purchasedAmount * multiplier; at exactly the quota, play is still ad-free.
	 */
	private void handlePurchasedLogin(TryAndBuyInitParams params, TryAndBuyListner listner)
	{
		if (params.purchasedAmount >= params.price)
		{
			if (listner != null)
			{
				listner.onStatusChange(TryAndBuyState.PLAY_WITHOUT_AD);
			}
		}
		else if (params.purchasePlayedCount > (params.purchasedAmount * params.multiplier))
		{
			handleNotPurchasedLogic(params, listner);
		}
		else
		{
			if (listner != null)
			{
				listner.onStatusChange(TryAndBuyState.PLAY_WITHOUT_AD);
			}
		}
	}

	/**
	 * When freePlayedCount reaches maxFreeTrial (for example 3 of 3), the popup is triggered;
	 * below that, play continues without ads.
	 */
	private void handleNotPurchasedLogic(TryAndBuyInitParams params, TryAndBuyListner listner)
	{
		if (params.maxFreeTrial == TryType.UNLIMITED)
		{
			if (listner != null)
			{
				listner.onStatusChange(TryAndBuyState.PLAY_WITHOUT_AD);
			}
		}
		else if (params.freePlayedCount >= params.maxFreeTrial)
		{
			handleDialogLogic(params, listner);
		}
		else
		{
			if (listner != null)
			{
				listner.onStatusChange(TryAndBuyState.PLAY_WITHOUT_AD);
			}
		}
	}

	/**
	 * Adds one play to the counter that decideWhatToIncrement picks and saves the record; on an
	 * uninitialized record it only logs.
	 */
	public void incrementPlayedCount()
	{
		TryAndBuyInitParams params = getAllParams();

		if (!params.isInitialized)
		{
			NLog.e("Try and Buy not initialized");
		}
		else
		{
			if (decideWhatToIncrement(params))
			{
				params.freePlayedCount += 1;
			}
			else
			{
				params.purchasePlayedCount += 1;
			}
			updateTryBuyInitParams(params);
		}
	}

	/**
	 * Overwrites, rather than adds to, the same counter that incrementPlayedCount would pick.
	 */
	public void setLevelCount(long value)
	{
		TryAndBuyInitParams params = getAllParams();

		if (!params.isInitialized)
		{
			NLog.e("Try and Buy not initialized");
		}
		else
		{
			if (decideWhatToIncrement(params))
			{
				params.freePlayedCount = value;
			}
			else
			{
				params.purchasePlayedCount = value;
			}
			updateTryBuyInitParams(params);
		}
	}

	/**
	 * True selects freePlayedCount. After a full purchase, plays count as purchase plays. After a
	 * partial purchase, they also count as purchase plays until the quota purchasedAmount *
	 * multiplier is passed, and then as free plays again. With nothing bought, plays count as
	 * free.
	 */
	private boolean decideWhatToIncrement(TryAndBuyInitParams params)
	{
		if (params.purchasedAmount >= params.price)
		{
			return false;
		}
		else if ((params.purchasedAmount > 0))
		{
			if (params.purchasePlayedCount > (params.purchasedAmount * params.multiplier))
			{
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * The purchase-only popup is used while timesDialogShown is below maxTimesDialogToShow, and
	 * after that the popup also offers playing with ads. The count is raised and saved as soon as
	 * the popup is requested, whatever the user then picks.
	 */
	private void handleDialogLogic(TryAndBuyInitParams params, TryAndBuyListner listner)
	{
		if (params.timesDialogShown < params.maxTimesDialogToShow)
		{
			showPurchasePopup(listner);
		}
		else
		{
			showPurchaseOrContinueWithAdPopup(listner);
		}
		params.timesDialogShown += 1;
		updateTryBuyInitParams(params);
	}

	/**
	 * Shows a non-cancelable dialog: its purchase button starts billing, and its ad button reports
	 * POPUP_CLOSED and then PLAY_WITH_AD. Any throwable while building or showing the dialog is
	 * logged instead of thrown.
	 */
	private void showPurchaseOrContinueWithAdPopup(final TryAndBuyListner listner)
	{
		try
		{
			listner.onStatusChange(TryAndBuyState.POPUP_SHOWN);
			CustomText customText = SPManager.getInstance(mContext).getCustomTexts();
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(customText.purchaseOrAdTitle)
					.setMessage(customText.purchaseOrAdText)
					.setCancelable(false)
					.setPositiveButton(customText.purchaseOrAdButtonPurchase, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							if (listner != null)
							{
								listner.onStatusChange(TryAndBuyState.POPUP_CLOSED);
							}
							startBilling(listner);
						}
					}
					)
					.setNegativeButton(customText.purchaseOrAdButtonAd, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							listner.onStatusChange(TryAndBuyState.POPUP_CLOSED);
							listner.onStatusChange(TryAndBuyState.PLAY_WITH_AD);
						}
					}
					);

			final AlertDialog alert = builder.create();
			alert.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

					// Checking for ACTION_UP reports one BACK_PRESSED per press, rather than one
					// for the down event and one for the up event.
					if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK))
					{
						if (listner != null)
						{
							listner.onStatusChange(TryAndBuyState.BACK_PRESSED);
						}
					}
					// Consume every key event so the dialog stays open.
					return true;
				}
			});
			alert.show();
		}
		catch (Throwable t)
		{
			NLog.e("Unable to show purchase dialog");
			t.printStackTrace();
		}

	}

	/**
	 * Like the purchase-or-ad popup but with a single button, so the only way forward is billing.
	 */
	private void showPurchasePopup(final TryAndBuyListner listner)
	{
		try
		{
			listner.onStatusChange(TryAndBuyState.POPUP_SHOWN);
			CustomText customText = SPManager.getInstance(mContext).getCustomTexts();
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(customText.onlyPurchaseTitle)
					.setMessage(customText.onlyPurchaseText)
					.setCancelable(false)
					.setPositiveButton(customText.onlyPurchaseButton, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							if (listner != null)
							{
								listner.onStatusChange(TryAndBuyState.POPUP_CLOSED);
							}
							startBilling(listner);
						}
					}
					);

			final AlertDialog alert = builder.create();
			alert.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

					if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK))
					{
						if (listner != null)
						{
							listner.onStatusChange(TryAndBuyState.BACK_PRESSED);
						}
					}
					// Consume every key event so the dialog stays open.
					return true;
				}
			});
			alert.show();
		}
		catch (Throwable t)
		{
			NLog.e("Unable to show purchase dialog");
			t.printStackTrace();
		}
	}

	/**
	 * Popups read the stored texts each time they are built, so a change applies to the next popup
	 * shown.
	 */
	public void configureMessages(CustomText customText)
	{
		SPManager.getInstance(mContext).saveCustomTexts(customText);
	}

	/**
	 * Reports START_BILLING_PROCESS, shows a progress dialog, and starts payment with the stored
	 * source event, cmsId, contentId and price narrowed to int. The callback hides the progress
	 * dialog on both success and error.
	 */
	private void startBilling(final TryAndBuyListner listner)
	{
		listner.onStatusChange(TryAndBuyState.START_BILLING_PROCESS);
		showProgressDialog(true);
		final TryAndBuyInitParams param = getAllParams();
		try
		{
			NazaraBilling.makeInAppPayment(mContext, param.sourceEvent, param.cmsId, param.contentId, (int) param.price, new OnInAppPurchaseEvent()
			{
				@Override
				public void onPurchaseTaskCompleted(String message, String amount)
				{
					// Only this exact message, ignoring case, counts as success; any other message
					// is handled as a failed purchase.
					if (message.equalsIgnoreCase("Billing Sucessfully done"))
					{
						try
						{
							// The reported amount replaces purchasedAmount and is saved before the
							// status is checked again, so the new check sees the purchase.
							param.purchasedAmount = Long.parseLong(amount);
							updateTryBuyInitParams(param);
							if (listner != null)
							{
								listner.onStatusChange(TryAndBuyState.PURCHASE_SUCCESSFUL);
								if (mContext instanceof Activity)
								{
									// With an Activity, the recheck goes through NAZARASDK;
									// otherwise this manager runs checkStatus directly.
									NAZARASDK.TryAndBuy.checkStatus((Activity) mContext, listner);
								}
								else
								{
									NLog.e("mContext is not an activity");
									getInstance(mContext).checkStatus(listner);
								}
							}
						}
						catch (Throwable t)
						{
							t.printStackTrace();
							NLog.e("Parsing price point failed " + amount);
							// A non-numeric amount leaves the stored record unchanged and is
							// handled as a failed purchase.
							purchaseFailed(listner);
						}
					}
					else
					{
						purchaseFailed(listner);
					}
					showProgressDialog(false);

				}

				@Override
				public void onErrorReceived(String error)
				{
					purchaseFailed(listner);
					showProgressDialog(false);
				}
			}
			);
		}
		catch (Throwable t)
		{
			// Anything thrown while starting the payment is reported as a failed purchase.
			t.printStackTrace();
			purchaseFailed(listner);
		}
	}

	/**
	 * Any throwable while creating, showing or dismissing the dialog is logged and not rethrown.
	 */
	private void showProgressDialog(boolean show)
	{
		try
		{
			if (show)
			{
				mPd = new ProgressDialog(mContext);
				mPd.setTitle("Please wait");
				mPd.setMessage("Billing in progress");
				mPd.setCancelable(false);
				mPd.show();
			}
			else if (mPd != null)
			{
				mPd.dismiss();
			}
		}
		catch (Throwable th)
		{
			NLog.e("Unable to show ProgressDialog");
			th.printStackTrace();
		}
	}

	/**
	 * After PURCHASE_FAILED, the status is checked again, which may show the popup again and raise
	 * timesDialogShown.
	 */
	private void purchaseFailed(TryAndBuyListner listner)
	{
		if (listner != null)
		{
			listner.onStatusChange(TryAndBuyState.PURCHASE_FAILED);
			checkStatus(listner);
		}
	}

	/**
	 * Reads the whole record, sets isEnabled and writes the whole record back, so the counters are
	 * kept.
	 */
	public void enable()
	{
		TryAndBuyInitParams param = getAllParams();
		param.isEnabled = true;
		updateTryBuyInitParams(param);
	}

	public void disable()
	{
		TryAndBuyInitParams param = getAllParams();
		param.isEnabled = false;
		updateTryBuyInitParams(param);
	}

	/**
	 * Saves the whole record; every change to the record in this class goes through here.
	 */
	public void updateTryBuyInitParams(TryAndBuyInitParams params)
	{
		SPManager.getInstance(mContext).updateTryBuyInitParams(params);
	}
}
