package in.co.cc.nsdk.playservice;

/**
 * Told whether an automatic score post went through, or why not.
 */
public interface AutoScorePostListener {
	void onScorePost(boolean isSuccess, String msg);
}
