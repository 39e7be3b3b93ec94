package in.co.cc.nsdk.ad.mediation;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial and video mediation chains, in priority order. Caching from a place asks that
 * place's network; a network that fails moves the chain to the next place (CallbackAction), and
 * past the last place the chain stops.
 */
public class MediationManager {

	private static MediationManager sInstance;

	public List<AdPriority> interstitial_priorities = new ArrayList<AdPriority>();
	public List<AdPriority> video_priorities = new ArrayList<AdPriority>();

	public static synchronized MediationManager getInstance() {
		if (sInstance == null) {
			sInstance = new MediationManager();
		}
		return sInstance;
	}

	public void cacheInterstitial(int priority) {
		if (priority >= 0 && priority < interstitial_priorities.size()) {
			AdPriority place = interstitial_priorities.get(priority);
			place.network.interstitial_live_priority = priority;
			place.network.cacheInterstitial();
		}
	}

	public void cacheVideo(int priority) {
		if (priority >= 0 && priority < video_priorities.size()) {
			AdPriority place = video_priorities.get(priority);
			place.network.video_live_priority = priority;
			place.network.cacheVideo();
		}
	}
}
