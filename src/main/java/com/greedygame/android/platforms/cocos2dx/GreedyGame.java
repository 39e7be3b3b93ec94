/*
 * Bridges a Cocos2d-x game to GreedyGameAgent through static state and JNI methods. The game calls
 * setup first to store the Activity and GL surface and attach a FloatUnitLayout, then may call the
 * debug setters, and then calls init, which installs and starts the agent on the UI thread. Agent
 * events come back through GreedyListener, which forwards them to native methods on the GL thread
 * and tracks isCampaignActive. Most public calls do nothing, or return null, unless both
 * isInitialized and isCampaignActive are true, and any exception passed to LogE turns the wrapper
 * off and reports onUnavailable to native code.
 */
package com.greedygame.android.platforms.cocos2dx;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.FrameLayout;

import com.greedygame.android.adhead.FloatUnitLayout;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.agent.IActionListener;
import com.greedygame.android.agent.IAgentListener;

import java.util.ArrayList;

public class GreedyGame
{
	//GLSurfaceView
	private static GLSurfaceView sGLSurfaceView = null;
	
	
	//Listeners
	private static class GreedyListener implements IAgentListener
	{
		@Override
		public void onAvailable()
		{
			// The native call and the flag update both run in the queued task, so other threads
			// keep seeing isCampaignActive as false until the GL thread has run it.
			runOnGLThread(new Runnable() {
				
				@Override
				public void run()
				{
					GreedyGame.onAvailable();
					isCampaignActive=true;
				}
			});
		}
		
		@Override
		public void onUnavailable()
		{
			runOnGLThread(new Runnable() {
				
				@Override
				public void run()
				{
					GreedyGame.onUnavailable();
					isCampaignActive = false;
				}
			});
			// Unlike onAvailable, the flag is cleared at once on the calling thread, and again in
			// the queued task after the native call runs.
			isCampaignActive = false;
		}
		
		@Override
		public void onProgress(final int progress)
		{
			runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					GreedyGame.onProgress(progress);
				}
			});
		}

		@Override
		public void onPermissionsUnavailable(final ArrayList<String> permissions) {
			LogD(permissions.toString());
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Joins the names with a trailing comma, so ["A","B"] becomes "A,B," and an
					// empty list becomes "". The join happens inside the GL task.
					String temp = "";
					for(String s:permissions){
						temp += s+",";
					}
					GreedyGame.onPermissionsUnavailable(temp);
				}
			});

		}
	}
	
	//Action listener
	private static class ActionListener implements IActionListener
	{
		@Override
		public boolean onActionPerformed(String unitId, String webLink)
		{
			// This is forwarded directly on the calling thread, not through runOnGLThread like the
			// GreedyListener callbacks, and it always answers false to the agent.
			GreedyGame.onActionPerformed(unitId, webLink);
			return false;
		}
		
	}

	/*native*/

	/*Note these methods are dispatched through runOnGLThread*/
	public static native void onAvailable();
	/**
	 * The bodies come from the game's native code; calling any of these before that library is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public static native void onUnavailable();
	public static native void onProgress(int np);
	public static native void onActionPerformed(String unitId, String type);
	public static native void onPermissionsUnavailable(String permissions);
	
	private static Context mContext;
	private static GreedyGameAgent ggAgent;
	private static FloatUnitLayout floatUnitLayout = null;
	/**
	 * isInitialized becomes true only inside init's UI-thread task and is reset to false by LogE.
	 * isDebugLog is read only when that task runs.
	 */
	private static boolean isInitialized = false,isDebugLog = false;
	/**
	 * isDebugCampaign is also read only in init's task. isCampaignActive is switched by the
	 * GreedyListener callbacks.
	 */
	private static boolean isDebugCampaign=false,isCampaignActive=false;
	
	private static String TAG="GreedyGame";
	
	//Logging Methods
	private static void LogE(String msg, Exception e)
	{
		Log.e(TAG, msg, e);
		
		e.printStackTrace();
		// Clearing isInitialized makes every guarded call fall through to its log branch until
		// init runs again.
		isInitialized = false;
		runOnGLThread(new Runnable() {
			
			@Override
			public void run()
			{
				// This calls the native method directly, not GreedyListener.onUnavailable, so
				// isCampaignActive is left unchanged here.
				onUnavailable();
			}
		});
	}
	
	private static void LogD(String msg)
	{
		Log.d(TAG, msg);
	}
	
	//Wrapping methods
	private static void runOnGLThread(Runnable runnable)
	{
		// queueEvent runs the task on the GL renderer thread. Before setup, or with a null
		// surface, the task runs inline on the caller's thread instead.
		if(sGLSurfaceView != null)
			sGLSurfaceView.queueEvent(runnable);
		else
		{
			LogD("runOnGLThread sGLSurfaceView is null");
			runnable.run();
		}
	}

	public static void setup(final Activity context, GLSurfaceView surfaceView)
	{
		try
		{
			LogD(TAG+"[13.0.0] CocosWrapper GreedyGame has started");
				
			// Setup must come before every other call, since they all cast mContext to Activity.
			// In init, a null mContext raises a NullPointerException that is caught and sent to
			// LogE.
			mContext = context;
			sGLSurfaceView = surfaceView;
            //Iniatlize the float unit layout
            floatUnitLayout = new FloatUnitLayout(mContext);
			
			((Activity)mContext).runOnUiThread(new Runnable()
			{
				public void run()
				{
					// The layout is built on the calling thread but attached on the UI thread,
					// where addContentView places it over the existing content at its own wrapped
					// size.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					 //Adds the float unit layout to the context
				        ((Activity)mContext).addContentView(floatUnitLayout, params);

				}
			});
		}
		
		catch(Exception e)
		{
			LogE(TAG+"[13.0.1] CocosWrapper exception aborting this session", e);
		}
	}
	
	//Initializer of SDK
	public static void init()
	{
		try
		{
			// isInitialized turns true only inside the posted task, so this check only catches
			// calls made after that task has run.
			if(isInitialized)
			{
				LogD(TAG+"[13.0.2] CocosWrapper init : GreedyGame has been already initialized");
			}
			else
			{	
				((Activity)mContext).runOnUiThread(new Runnable()
				{
					public void run()
					{
						// The debug flags are copied from the static fields at this point, so
						// setDebugLog or setDebugCampaign calls made after init never reach the
						// agent.
						ggAgent = GreedyGameAgent.install((Activity)mContext, new GreedyListener ());
                        ggAgent.gameEngine = "cocos2dx";
					    ggAgent.setActionListener(new ActionListener());
					    ggAgent.setDebugLog(isDebugLog);
					    ggAgent.setDebugCampaign((Activity)mContext,isDebugCampaign);
						ggAgent.onActivityResumed((Activity)mContext);
						ggAgent.init();
						isInitialized = true;
							
						LogD(TAG+"[13.0.3] CocosWrapper init completed");
					}
				});
			}
		}
		catch(Exception e)
		{
			LogE(TAG+"[13.0.3] CocosWrapper exception init aborting this session", e);
		}
	}
	
	//GET Campaign Path
	public static String getCampaignPath()
	{
		try
		{
			// Returns null both when the wrapper is inactive and when the agent throws, so native
			// callers must handle null.
			if(isInitialized && isCampaignActive)
				return ggAgent.getCampaignPath();
			else
			{
				LogD(TAG+"[13.0.4] CocosWrapper getCampaignPath GreedyGame has been disabled manually");
				return null;
			}
		}
		catch(Exception e)
		{
			LogE(TAG+"[13.0.4] CocosWrapper exception at getCampaignPath aborting this session",e);
			return null;
		}
	}

	
	//Fetch float unit
	public static void fetchFloatUnit(final String unit_id)
	{
		try {

			// The fetch is posted to the UI thread because floatUnitLayout is a view, so this
			// method returns before the fetch starts.
			if(isInitialized && isCampaignActive)
			{
				((Activity)mContext).runOnUiThread(new Runnable()
				{
					public void run()
					{
						floatUnitLayout.fetchFloatUnit(unit_id);
					}
				});
			}

			else
				LogD(TAG+"[13.0.5] CocosWrapper fetchFloatUnit GreedyGame has not been initialized ID: "+unit_id);
			
		}
		
		catch(Exception e)
		{
			LogE(TAG+"[13.0.5] CocosWrapper fetchFloatUnit exception aborting this session",e);
		}
	}

    //Show engagement window
    public static void showEngagementWindow(final String unitId)
    {
	        // This method has no try block, so an exception from the cast or from posting reaches
	        // the caller instead of LogE.
	        if(isInitialized && isCampaignActive)
	        {

		        LogD(TAG+"[13.0.6] CocosWrapper showEngagementWindow called from wrapper ");
		        ((Activity)mContext).runOnUiThread(new Runnable()
				{
					public void run()
					{
						floatUnitLayout.showEngagementWindow(unitId);
					}
				});
            }

            else
            {
	            LogD(TAG+"[13.0.6] CocosWrapper showEngagementWindow GreedyGame not initialized");
            }
    }

    //Fetch Native Unit path by ID
    public static String getNativeUnitPathById(final String unitId)
    {
            // The path lookups here and below run synchronously on the caller's thread and return
            // the agent's value or null.
            if(isInitialized && isCampaignActive) {

                LogD(TAG+"[13.0.7] CocosWrapper getActiveUnitPathById");

                return ggAgent.getNativeUnitPathById(unitId);

            }

            else{

                LogD(TAG+"[13.0.6] CocosWrapper getNativeUnitPathById GreedyGame not initialized");
                return null;
            }
    }

    //Fetch Native Unit path by name
    public static String getNativeUnitPathByName(final String unitName)
    {
            if(isInitialized && isCampaignActive) {

                LogD(TAG+"[13.0.8] CocosWrapper getActiveUnitByName");

                return ggAgent.getNativeUnitPathByName(unitName);

            }

            else{

                LogD(TAG+"[13.0.6] CocosWrapper getNativeUnitPathByName GreedyGame not initialized");
                return null;
            }
    }


    //Fetch float Unit path by ID
    public static String getFloatUnitPathById(final String unitId)
    {
        if(isInitialized && isCampaignActive) {

            LogD(TAG+"[13.0.8] CocosWrapper getActiveUnitById");

            return ggAgent.getFloatUnitPathById(unitId);

        }

        else{

            LogD(TAG+"[13.0.6] CocosWrapper getFloatUnitPathByID GreedyGame not initialized");
            return null;
        }
    }

    //Remove All Float Unit
    public static void removeAllFloatUnits()
    {
        try
        {
            if(isInitialized && isCampaignActive)
            {
                ((Activity)mContext).runOnUiThread(new Runnable()
				{
					public void run()
					{
						// The task is posted to the UI thread, so removal happens after this
						// method returns.
						floatUnitLayout.removeCurrentFloatUnit();
					}
				});
            }
            else
	            LogD(TAG+"[13.0.9] CocosWrapper removeAllFloatUnits GreedyGame has not been initialized");
        }
        catch(Exception e)
        {
	        LogE(TAG+"[13.0.9] CocosWrapper exception aborting this session", e);
        }
    }

    //Remove Float Unit
    public static void removeFloatUnit(final String unit_id)
    {
        try {


                if(isInitialized && isCampaignActive)
                {
                    ((Activity)mContext).runOnUiThread(new Runnable()
					{
						public void run()
						{
							floatUnitLayout.removeCurrentFloatUnit();
						}
					});
                }

                else
	                LogD(TAG+"[13.0.13] CocosWrapper removeFloatUnit GreedyGame has been disabled manually");

        }
        catch(Exception e)
        {
	        LogE(TAG+"[13.0.13] CocosWrapper removeFloatUnit exception aborting this session",e);
        }
    }

	//Setter methods
	public static void setDebugLog(final boolean enableLog)
	{
	    // The value is only stored here. It takes effect when init's task passes it to the agent.
	    isDebugLog=enableLog;
        LogD(TAG+"[13.0.10] CocosWrapper GreedyGame debug logs turned "+enableLog+" from cocos wrapper");
	}
	
	public static void setDebugCampaign(final boolean debugCampaign)
	{
		try
		{
			isDebugCampaign=debugCampaign;
			
			LogD(TAG+"[13.0.11] CocosWrapper GreedyGame debug campaign turned "+debugCampaign+" from cocos wrapper");
		}
		catch(Exception e)
		{
			LogE(TAG+"[13.0.11] CocosWrapper exception setDebugCampaign aborting this session",e);
		}
	}
	
	//Exit method
	public static void forcedExit()
	{
		// Only isInitialized is checked, not isCampaignActive, so the exit still reaches the agent
		// after onUnavailable.
		if(!isInitialized)
		{
			LogD(TAG+"[13.0.11] CocosWrapper forcedExit GreedyGame has not been initialized");
		}
		else
		{
			try
			{
				// Unlike the view operations, this runs on the caller's thread rather than being
				// posted to the UI thread.
				ggAgent.forcedExit((Activity)mContext);
				
				LogD(TAG+"[13.0.12] CocosWrapper forcedExit inside wrapper called.");
			}
			
			catch(Exception e)
			{
				LogE(TAG+"[13.0.12] Aborting this session error in forcedExit",e);
			}
		}
	}
}
