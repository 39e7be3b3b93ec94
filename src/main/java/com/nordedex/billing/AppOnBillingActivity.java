/*
 * Base activity that sells in-app items through an IabHelper and reports each outcome to a
 * subclass through itemPurchaseSuccess or itemPurchaseFailed. onCreate gets the catalog from the
 * subclass, starts billing setup and registers a receiver for purchase-update broadcasts. Owned
 * purchases are rescanned when setup succeeds, on every resume and on each broadcast. doPurchase
 * launches the purchase flow, whose result comes back through onActivityResult to
 * mPurchaseFinishedListener. UNMANAGED items are consumed before success is reported, MANAGED
 * items are reported without consuming, and onDestroy nulls the helper so later callbacks return
 * early.
 */
package com.nordedex.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.nordedex.util.GameActivity;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Inventory;
import comman.services.billing.Purchase;
import comman.services.billing.Security;

import in.co.cc.nsdk.ExceptionHandler;

import java.util.ArrayList;
import java.util.Locale;

public abstract class AppOnBillingActivity extends BaseGameActivity {
	/**
	 * Registered in onCreate and unregistered in onDestroy; the reference is kept so that the same
	 * instance can be unregistered.
	 */
	private BroadcastReceiver billngReceiver = null ;


	// The helper object
	private IabHelper mHelper;

	// Whether the billing service has been set up
	private boolean mBillingServiceReady;

	// Codes of dialogs
	public static final int DIALOG_PURCHASE_SUCCESS = 0;
	public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 1;
	/**
	 * Passed to the helper and used to check the signature of each purchase found in
	 * getPurchasesCustom.
	 */
	private final static String LICENSE_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	// SKU of the item being purchased
	private String purchasing = null;


	/**
	 * Called for failed purchases, wrong payloads and failed consumes; a response of -1005 calls
	 * neither callback.
	 */
	public abstract void itemPurchaseFailed();

	/**
	 * Receives the SKU once a purchase is settled. It can also fire for purchases found by a
	 * rescan, not only for ones started by doPurchase, so repeated calls for the same SKU are
	 * possible.
	 */
	public abstract void itemPurchaseSuccess(String sku);

	/**
	 * Passed to launchPurchaseFlow; onActivityResult gives results to the helper, which matches
	 * them against this code.
	 */
	private static final int REQUEST_CODE = 1234567;


	/**
	 * MANAGED items are never consumed here and stay owned; UNMANAGED items are consumed so they
	 * can be bought again.
	 */
	public static enum Managed {
		MANAGED, UNMANAGED
	}

	/**
	 * The sku must equal the store product id, since lookups compare it with purchase SKUs using
	 * equals.
	 */
	public static class CatalogEntry {
		public String sku;
		public String nameId;
		public Managed managed;

		public CatalogEntry(String sku, String nameId, Managed managed) {
			this.sku = sku;
			this.nameId = nameId;
			this.managed = managed;
		}
	}

	/**
	 * The order of the returned array defines the positions that doPurchase takes.
	 */
	public abstract CatalogEntry[] initCatalog();

	/**
	 * Static, so all instances share one catalog, and each onCreate replaces it.
	 */
	private static CatalogEntry[] CATALOG;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		System.out.println("oncreate AppOnBillingActivity==========");
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// Must be set before setup starts, because a successful setup rescans purchases and looks
		// up their SKUs here.
		CATALOG = initCatalog();

		initialiseBilling();

		System.out.println("InappPromo broadcast registerReceiver");
		IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
		billngReceiver =new InappPromo();
		registerReceiver(billngReceiver,filter);
	}

	private void initialiseBilling(){
		// An existing helper means setup already ran, so a second call does nothing.
		if (mHelper != null) {
			return;
		}else{
			// Initialize the helper
			mHelper = new IabHelper(this, LICENSE_KEY);
		}

		// Set up google play
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				// Setup finishes asynchronously; a null helper means onDestroy ran in the
				// meantime.
				if (mHelper == null)
					return;

				if (!result.isSuccess()) {
					// Google play is not available
					return;
				}

				// If we pass this phase our billing services are ready
				// for querying inventory and for making purchases.
				mBillingServiceReady = true;
				// Settles purchases left unconsumed or unreported from earlier sessions.
				getPurchasesCustom();
			}
		});
	}

	/**
	 * Linear search that returns -1 when the SKU is absent. Callers index CATALOG with the result
	 * directly, so every SKU they pass must be in the catalog.
	 */
	public int getSKUIndex(String sku) {
		for (int i = 0; i < CATALOG.length; i++) {
			if (CATALOG[i].sku.equals(sku))
				return i;
		}
		return -1;
	}

	public void doPurchase(final int position) {
		System.out.println("===== doPurchase "+mBillingServiceReady);
		// The flow runs on the GameActivity instance's UI thread, and that activity also launches
		// the purchase screen; position must be a valid catalog index.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				if (mBillingServiceReady) {
					// Remembered so that an already-owned response (7) can be resolved for this
					// SKU.
					purchasing = CATALOG[position].sku;
					mHelper.launchPurchaseFlow(
							GameActivity.getInstance(),
							CATALOG[position].sku, REQUEST_CODE,
							mPurchaseFinishedListener, "APPON");
				} else {
					// Billing service is not available
					showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
				}
			}

		});

	}

	// Called when Android Market responds to a purchase request
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
			new IabHelper.OnIabPurchaseFinishedListener() {
				public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

					if (mHelper == null)
						return;

					// No subclass callback runs in this case.
					if (result.getResponse() == -1005) {
						// Purchase cancelled by the user
						return;
					}else if (!result.isSuccess()) {
						// There was a problem.
						int responseCode = result.getResponse();

						// 7: item already owned
						if ((purchasing != null)
								&& (responseCode == 7)
								&& (CATALOG[getSKUIndex(purchasing)].managed == Managed.UNMANAGED)) {
							// Try resolve state and consume
							try {
								// The owned purchase is looked up and consumed so the item is
								// granted and can be bought again; if it is not found or the query
								// throws, no callback runs.
								Inventory inventory = new Inventory();
								int response = mHelper.queryPurchases(inventory, "inapp");
								if (response == 0) {
									Purchase alreadyPurchased = inventory.getPurchase(purchasing);
									if (alreadyPurchased != null) {
										consumeAndSucess(alreadyPurchased);
									}
								}
							} catch (Exception e) {
							}


						} else if ((purchasing != null)
								&& (responseCode == 7)
								&& (CATALOG[getSKUIndex(purchasing)].managed == Managed.MANAGED)){
							// An already owned managed item counts as purchased
							// once its signed purchase is found in the inventory
							boolean owned = false;
							// A failed query or an exception leaves owned false, which reports
							// failure.
							try {
								Inventory inventory = new Inventory();
								int response = mHelper.queryPurchases(inventory, "inapp");
								if (response == 0) {
									owned = inventory.getPurchase(purchasing) != null;
								}
							} catch (Exception e) {
							}
							if (owned) {
								itemPurchaseSuccess(purchasing);
							} else {
								itemPurchaseFailed();
							}
						}else{
							itemPurchaseFailed();
						}

						return;
					}

					// Reject purchases not started by this app
					if (!"APPON".equals(purchase.getDeveloperPayload())) {
						itemPurchaseFailed();
						return;
					}

					// Reached only by a successful purchase that carries the payload doPurchase
					// sent.
					consumeAndSucess(purchase);
				}
			};

	/**
	 * Reads owned purchases straight from the billing service and settles each one whose signature
	 * verifies.
	 */
	public void getPurchasesCustom(){

		if (mHelper == null){
			System.out.println("getPurchasesCustom  2");
			return;
		}else{System.out.println("InappPromo billing ");}

		try {

			// mService stays null until setup binds the service, and in that case nothing is done.
			if(mHelper.mService != null){
				// API version 3 with a null continuation token fetches the first page of owned
				// in-app items.
				Bundle itemBundle = mHelper.mService.getPurchases(3, GameActivity.getInstance().getPackageName(), "inapp", null);
				System.out.println("InappPromo billing broadcast getPurchasesCustom=="+itemBundle);
				int verificationResponseCode = mHelper.getResponseCodeFromBundle(itemBundle);
				if (verificationResponseCode == 0) {
					ArrayList<String> ownedSkus = itemBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String> purchaseDataList = itemBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					ArrayList<String> signatureList = itemBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
					System.out.println("InappPromo billing broadcast getPurchasesCustom == ownedSkus size: "+ownedSkus.size());


					// The three lists are parallel: index i in each of them describes the same
					// purchase.
					for (int i = 0; i < purchaseDataList.size(); ++i) {
						String purchaseData = purchaseDataList.get(i);
						String signature = signatureList.get(i);
						String sku = ownedSkus.get(i);
						System.out.println("InappPromo billing broadcast getPurchasesCustom == sku: "+sku);
						// Purchases that fail verification are only logged and never reported.
						if (Security.verifyPurchase(LICENSE_KEY, purchaseData, signature)) {

							Purchase p = new Purchase("inapp" , purchaseData, signature);
							mHelper.consumeAsync(p,null);
							consumeAndSucess(p);
							System.out.println("InappPromo billing broadcast getPurchasesCustom=="+p);
						}
						else
						{
							System.out.println("InappPromo billing Not valid purchase: "+sku);
						}
					}

				}

				else{
					System.out.println("InappPromo billing  BILLING_RESPONSE_RESULT_OK failed ");
				}
			}

		} catch (Exception e) {
			// Any exception, such as a missing list, ends the scan for this call.
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume aDS ACTIVTY ");
		// Catches purchases that completed while the activity was in the background.
		getPurchasesCustom();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Precondition: the purchase SKU is in CATALOG. Example: an UNMANAGED coin pack is reported
	 * only in the consume callback, as success or failure; a MANAGED item is reported as a success
	 * at once.
	 */
	private void consumeAndSucess(final Purchase purchase){
		if(CATALOG[getSKUIndex(purchase.getSku())].managed == Managed.UNMANAGED ){
			System.out.println("InappPromo broadcast getPurchasesCustom consumeAndSucess");
			mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
				public void onConsumeFinished(Purchase p, IabResult result) {
					System.out.println("InappPromo broadcast getPurchasesCustom consumeAndSucess onConsumeFinished=="+result.isSuccess());
					if(result.isSuccess())
						itemPurchaseSuccess(p.getSku());
					else itemPurchaseFailed();
				}
			});

		}else itemPurchaseSuccess(purchase.getSku());
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Serves the legacy showDialog call in doPurchase; unknown ids produce no dialog.
		switch (id) {
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			return createDialog("Can't make purchases","The Market billing service is not available at this time.  You can continue to use this app but you won't be able to make purchases.");
		case DIALOG_PURCHASE_SUCCESS:
			return createDialog("Purchase Success","Purchase Success");
		default:
			return null;
		}
	}

	/**
	 * Builds an alert dialog with a link to the Android Market help page.
	 *
	 * @return the dialog
	 */
	private Dialog createDialog(String title, String body) {
		// Example: with a default locale of en_US, %lang% becomes en and %region% becomes us.
		final Uri helpUri =
				Uri
				.parse(replaceLanguageAndRegion(
						"http://market.android.com/support/bin/answer.py?answer=1050566"
								+ "&amp;hl=%lang%&amp;dl=%region%"));
		android.app.AlertDialog.Builder builder =
				new AlertDialog.Builder(this);
		builder
		.setTitle(title)
		.setIcon(android.R.drawable.stat_sys_warning)
		.setMessage(body)
		.setCancelable(false)
		.setPositiveButton(android.R.string.ok, null)
		.setNegativeButton(
				"Learn More",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Opens the help URL in whatever app handles ACTION_VIEW for it.
						Intent marketHelpIntent =
								new Intent(Intent.ACTION_VIEW, helpUri);
						startActivity(marketHelpIntent);
					}
				});
		return builder.create();
	}

	/**
	 * Replaces language and region parameters in a string.
	 * @param s string with "%lang%" and "%region%" parameters
	 * @return string with the parameters replaced with their values
	 */
	private String replaceLanguageAndRegion(String s) {
		// Substitute language and or region if present in string
		if (s.contains("%lang%") || s.contains("%region%")) {
			// Both codes are lowercased before substitution; a string without either marker is
			// returned unchanged.
			Locale locale = Locale.getDefault();
			String language = locale.getLanguage().toLowerCase();
			String region = locale.getCountry().toLowerCase();
			s = s.replace("%lang%", language).replace("%region%", region);
		}
		return s;
	}

	protected void showToast(String msg){
		// Toast requires a thread with a Looper, normally the UI thread.
		Toast.makeText(this, msg,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * An inner class, so it calls the outer activity's getPurchasesCustom and uses its helper.
	 */
	public class InappPromo extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("InappPromo broadcast onreceive");
			getPurchasesCustom();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the helper makes pending setup, purchase and rescan callbacks return early.
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
		if(billngReceiver != null ){
			System.out.println("InappPromo broadcast unregisterReceiver");
			unregisterReceiver(billngReceiver);
			// Nulled so that a later onDestroy skips unregistering it again.
			billngReceiver = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		// Without a helper the result is dropped rather than passed to the superclass.
		if (mHelper == null) return;
		if (!mHelper.handleActivityResult(requestCode,
				resultCode, data)) {
			// The result reaches the superclass only when the helper did not handle it.
			super.onActivityResult(requestCode, resultCode,
					data);
		}
	}


}
