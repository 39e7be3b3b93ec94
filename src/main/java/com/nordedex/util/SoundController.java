/*
 * Maps game events to fixed sound indices on the shared SoundManager singleton. Most methods
 * return early when sound is off and otherwise play a one-shot clip. Looping clips, such as the
 * background, splash and some power effects, start only if that index is not already playing, so a
 * method can be called every frame without restarting the clip. Many event sounds are throttled
 * through a pair of static fields in Constant, a played flag and a millisecond timestamp: once the
 * flag is set, the method does nothing, and this class never clears it. The splash loop also reads
 * the canvas game state, the engine in-game state and the static GGSoundCtr counter.
 */
package com.nordedex.util;

import android.util.Log;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;

public class SoundController {

	/**
	 * Counter read only by playSplashSound through GGSoundCtr%5==1, which matches values 1, 6, 11
	 * and so on; this class never changes it.
	 */
	public static int GGSoundCtr=0;

	/**
	 * Calls the no-argument stopSound, unlike soundStopController, which passes a single index.
	 */
	public static void soundControllerResetOnLevelComplete() {
		SoundManager.getInstance().stopSound();
	}

	// play sound
	public static void soundPlayController(int div) {
		// A file entry of type 1 is treated as a loop: it starts with the looping flag only when
		// it is not already playing, so repeated calls do not restart it. Any other type plays
		// once on every call. Unlike the play methods below, this path never checks whether sound
		// is off.
		if (SoundManager.getInstance().getFile(div).getType() == 1) {
			if (!SoundManager.getInstance().isPlaying(div))
				SoundManager.getInstance().playSound(div, true);
		} else
			SoundManager.getInstance().playSound(div);
	}

	public static void soundStopController(final int index) {
		// The log runs before the guard, so an index of -1 is also printed.
		System.out
				.println("======TEST://///////////////////////////////soundddd stoppeddddddddddddddddddddddddddddddddd===="
						+ index);
		// -1 means there is no sound to stop, so nothing is passed on to SoundManager.
		if (index == -1)
			return;
		SoundManager.getInstance().stopSound(index);
	}

	/**
	 * The basic pattern: an unthrottled one-shot clip, skipped only when sound is off.
	 */
	public static void playArrowShootSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(2);
	}

	public static void playCoinsCollectedSmallSound() {
		// The throttle pattern. The played flag is tested before the sound-off check, and it is
		// set only inside the inner branch. So while sound is off, the flag stays false and the
		// timestamp is not touched, and the clip can still play once sound comes back on.
		if (!Constant.IS_COINS_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(20);
				Constant.IS_COINS_SOUND_PLAYED = true;
				// Records, in milliseconds since the epoch, when the clip started, next to the
				// flag that blocks replays.
				Constant.COINS_SOUND_PLAY_TIME_COUNTER = System.currentTimeMillis();
			}
		}
	}

	public static void playCoinsTakeSound() {
		if (!Constant.IS_TAKE_COINS_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				// Same throttle as the small coins clip, but with its own flag and timestamp, so
				// the two coin sounds do not block each other.
				SoundManager.getInstance().playSound(56);
				Constant.IS_TAKE_COINS_SOUND_PLAYED = true;
				Constant.COINS_TAKE_SOUND_PLAY_TIME_COUNTER = System.currentTimeMillis();
			}
		}
	}

	public static void playRevivePowerSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(43);
	}

	public static void playCastleDestroySound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(44);
	}

	public static void playBuildingPlantSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(17);
	}

	public static void playHeroDieSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(8);
	}

	/**
	 * Looping power clip. The isPlaying guard keeps a clip that is already running from being
	 * restarted; the heal and fire power sounds below follow the same rule with indices 14 and 15.
	 */
	public static void playCartPowerSound() {
		if (!SoundManager.getInstance().isSoundOff()) {
			if (!SoundManager.getInstance().isPlaying(16))
				SoundManager.getInstance().playSound(16, true);
		}
	}

	public static void playFirePowerSound() {
		if (!SoundManager.getInstance().isSoundOff()) {
			if (!SoundManager.getInstance().isPlaying(15))
				SoundManager.getInstance().playSound(15, true);
		}
	}

	public static void playHealPowerSound() {
		if (!SoundManager.getInstance().isSoundOff()) {
			if (!SoundManager.getInstance().isPlaying(14))
				SoundManager.getInstance().playSound(14, true);
		}
	}

	/**
	 * Unthrottled, unlike playBombEnemySound, which plays a different index behind its own flag.
	 */
	public static void playBombPowerSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(12);
	}

	public static void playLightningPowerSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(11);
	}

	public static void playPowerStartSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(55);
	}

	public static void playStarsWinSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(57);
	}

	public static void playSwordAttackSound() {
		if (!SoundManager.getInstance().isSoundOff()) {
			// A result of 0 plays index 3; a result of 1 or 2 plays index 60. Any other value
			// falls through the switch and plays nothing.
			int div = Util.getRandomNumber(0, 2);
			switch (div) {
			case 0:
				SoundManager.getInstance().playSound(3);
				break;
			case 1:
			case 2:
				SoundManager.getInstance().playSound(60);
				break;
			}

		}
	}

	// agberto
	public static void playAgetoAlliesSound() {
		// Throttled with the same flag-then-sound-off order as the coin sounds.
		if (!Constant.IS_DHOLAKPUR_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(21);
				Constant.IS_DHOLAKPUR_ATTACK_SOUND_PLAYED = true;
				Constant.DHOLAKPUR_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	/**
	 * No played flag here, unlike playFreezerAlliesSecondSound below, so every call plays index
	 * 33.
	 */
	public static void playJumpPowerSecondSound() {
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(33);
	
		}
	}

	// freezer
	public static void playFreezerAlliesSecondSound() {
		// Uses its own flag, separate from playFreezerAlliesSound, so both freezer clips can play.
		if (!Constant.IS_FREEZER_SECOND_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(34);
				Constant.IS_FREEZER_SECOND_SOUND_PLAYED = true;
				Constant.FREEZER_SECOND_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// rakhwalan
	public static void playArcherAlliesSound() {
		if (!Constant.IS_RAJU_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(22);
				Constant.IS_RAJU_ATTACK_SOUND_PLAYED = true;
				Constant.RAJU_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// zimbara
	public static void playBoss1EnemySound() {
		// Each boss and enemy hit sound has its own flag and timestamp, so one enemy's throttle
		// does not silence another's.
		if (!Constant.IS_ZIMBARA_HITTED_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(37);
				Constant.IS_ZIMBARA_HITTED_SOUND_PLAYED = true;
				Constant.ZIMBARA_HITTED_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// Damyan
	public static void playBoss3EnemySound() {
		if (!Constant.IS_DAMYAN_HITTED_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(38);
				Constant.IS_DAMYAN_HITTED_SOUND_PLAYED = true;
				Constant.DAMYAN_HITTED_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// daku
	public static void playZombieArcherEnemySound() {
		// The console line prints only when the clip is actually played, after both guards pass.
		if (!Constant.IS_DAKU_ENEMY_HITTED_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				 System.out.println("enemy archer played");
				SoundManager.getInstance().playSound(40);
				Constant.IS_DAKU_ENEMY_HITTED_SOUND_PLAYED = true;
				Constant.DAKU_ENEMY_HITTED_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// bomb
	public static void playBombEnemySound() {
		if (!Constant.IS_BOMB_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(41);
				Constant.IS_BOMB_SOUND_PLAYED = true;
				Constant.BOMB_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// hand die
	public static void playHandDieEnemySound() {
		// Unthrottled one-shot, so repeated calls stack clip 42.
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(42);

		}
	}

	// girl enemy hitted sound
	public static void playGirlEnemySound() {
		// Unlike the other throttled methods, the sound-off check is joined with the flag test
		// here. An extra isPlaying(39) guard means the flag and timestamp are set only when the
		// clip is really started. A call made while clip 39 is still running leaves the flag
		// false.
		if (!SoundManager.getInstance().isSoundOff()
				&& !Constant.IS_GIRL_ENEMY_HITTED_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isPlaying(39)) {
				SoundManager.getInstance().playSound(39);
				Constant.IS_GIRL_ENEMY_HITTED_SOUND_PLAYED = true;
				Constant.GIRL_ENEMY_HITTED_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// spear Man
	public static void playSpearManAlliesSound() {
		// Each allies attack sound, indices 23 to 29, follows this same flag-then-sound-off
		// throttle with its own pair of fields.
		if (!Constant.IS_DHOLU_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(23);
				Constant.IS_DHOLU_ATTACK_SOUND_PLAYED = true;
				Constant.DHOLU_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// horse man
	public static void playHorseManAlliesSound() {
		if (!Constant.IS_KALIA_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(24);
				Constant.IS_KALIA_ATTACK_SOUND_PLAYED = true;
				// The timestamp field here has no ATTACK in its name, unlike its siblings; it is
				// still the counter paired with this flag.
				Constant.KALIA_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// Hunter
	public static void playHunterAlliesSound() {
		if (!Constant.IS_CHUTKI_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(25);
				Constant.IS_CHUTKI_ATTACK_SOUND_PLAYED = true;
				Constant.CHUTKI_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// freezer
	public static void playFreezerAlliesSound() {
		if (!Constant.IS_INDU_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(26);
				Constant.IS_INDU_ATTACK_SOUND_PLAYED = true;
				Constant.INDU_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// whip
	public static void playWhipAlliesSound() {
		if (!Constant.IS_GANESH_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(27);
				Constant.IS_GANESH_ATTACK_SOUND_PLAYED = true;
				Constant.GANESH_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// pusher
	public static void playPusherAlliesSound() {
		if (!Constant.IS_HANUMAN_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(28);
				Constant.IS_HANUMAN_ATTACK_SOUND_PLAYED = true;
				Constant.HANUMAN_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	// ground shaker
	public static void playGroundShakerAlliesSound() {
		if (!Constant.IS_KRISHNA_ATTACK_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(29);
				Constant.IS_KRISHNA_ATTACK_SOUND_PLAYED = true;
				Constant.KRISHNA_ATTACK_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	/**
	 * The unthrottled one-shots that follow use indices 13, 9, 10, 18, 19, 30 and 31, one per
	 * method.
	 */
	public static void playArrowPowerSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(13);
	}

	public static void playJumpPowerSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(9);
	}

	public static void playBladePowerSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(10);
	}

	public static void playBuildingCollapseSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(18);
	}

	public static void playRegenerationSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(19);
	}

	public static void playWaveIncomingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(30);
	}

	public static void playUpgradeSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(31);
	}

	/**
	 * Throttled, so a burst of hits in a row produces a single clip 36 until the flag is reset
	 * somewhere else.
	 */
	public static void playTowerHitSound() {
		if (!Constant.IS_TOWER_HITTED_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(36);
				Constant.IS_TOWER_HITTED_SOUND_PLAYED = true;
				Constant.TOWER_HITTED_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	/**
	 * Played on every call with no throttle, so fast repeated selections overlap.
	 */
	public static void playButttonSelectionSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(32);
	}

	/**
	 * Index 0 is started as a loop and only when not already playing. The log line marks the
	 * moment it actually starts.
	 */
	public static void playBGSound() {
		if (!SoundManager.getInstance().isSoundOff()) {
			if (!SoundManager.getInstance().isPlaying(0)) {
				Log.e("sound", "plyed---11-------- 1");
				SoundManager.getInstance().playSound(0, true);
			}
		}
	}
	


	/**
	 * The index argument does not choose the clip. The splash loop is always sound 1; index is
	 * used only in the skip rule and in logging.
	 */
	public static void playSplashSound(int index) {
		if (!SoundManager.getInstance().isSoundOff()) {
			System.out
					.println("===== checking insideeeeeeeeeeeeee playSplashSound sound not offfffffffffffffffffff "
							+ BheemCanvas.getInstance().getGameState()
							+ " "
							+ BheemEngin.getInstance().getIngameState());

			// in game state 9 with in-game state 29 or 22 the splash loop may be skipped
			if (BheemCanvas.getInstance().getGameState() == 9) {
				if (((BheemEngin.getInstance().getIngameState() == 29) || (BheemEngin
						.getInstance().getIngameState() == 22))) {
					if((Constant.IS_INIT_GREEDY_SUCCESS && (GGSoundCtr%5==1) && (index==3 || index==6)) || 
							(SoundManager.getInstance().isPlaying(1)))
					{
						return;
					}
				}
			}
			// Outside the guarded states, the splash loop starts only if it is not already
			// running, so repeated calls do not restart it.
			if (!SoundManager.getInstance().isPlaying(1)) {
				System.out
						.println("======TEST://///////////////////////////////sound splash is not plpayingggggggggggg "
								+ index);
				Log.e("sound", "plyed---12-------- 1");
				SoundManager.getInstance().playSound(1, true);
			}
		}
	}

	public static void playWinSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(5);
	}

	public static void playAlliesDieSound() {
		// One throttle covers every ally death, so deaths that come close together share a single
		// clip until the flag is cleared.
		if (!Constant.IS_ALLIES_DIE_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(35);
				Constant.IS_ALLIES_DIE_SOUND_PLAYED = true;
				Constant.ALLIES_DIE_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	public static void playLoseSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(4);
	}

	/**
	 * Enemy deaths share one flag, while the two girl death methods below each keep their own
	 * flag.
	 */
	public static void playEnemyDieSound() {
		if (!Constant.IS_ENEMY_DIE_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(6);
				Constant.IS_ENEMY_DIE_SOUND_PLAYED = true;
				Constant.ENEMY_DIE_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	public static void playGirlDieSound() {
		if (!Constant.IS_GIRL_DIE_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(58);
				Constant.IS_GIRL_DIE_SOUND_PLAYED = true;
				Constant.GIRL_DIE_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	public static void playEnemyGirlDieSound() {
		if (!Constant.IS_GIRL_ENEMY_DIE_SOUND_PLAYED) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(59);
				Constant.IS_GIRL_ENEMY_DIE_SOUND_PLAYED = true;
				Constant.GIRL_ENEMY_DIE_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	public static void playHeroDamageSound() {
		// Also suppressed while the engine's in-game state is 35, whatever the played flag says.
		// That check comes before the sound-off test, so in state 35 the flag is left unchanged.
		if ((!Constant.IS_HERO_DAMAGE_SOUND_PLAYED) && (BheemEngin.getIngameState() != 35)) {
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(7);
				Constant.IS_HERO_DAMAGE_SOUND_PLAYED = true;
				Constant.HERO_DAMAGE_SOUND_PLAY_TIME_COUNTER = System
						.currentTimeMillis();
			}
		}
	}

	/**
	 * The arrival clips, indices 45 to 53, are all unthrottled one-shots.
	 */
	public static void playAgbertoCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(45);
	}

	public static void playArcherCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(46);
	}

	public static void playSpearManCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(47);
	}

	public static void playHorseManCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(48);
	}

	public static void playHunterCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(49);
	}

	public static void playFreezerCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(50);
	}

	public static void playWhipCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(51);
	}

	public static void playPusherCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(52);
	}

	public static void playShakerCommingSound() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(53);
	}

	/**
	 * Plays index 54 on every call, with no flag, unlike the throttled index 29 in
	 * playGroundShakerAlliesSound.
	 */
	public static void playkrishnaAttack() {
		if (!SoundManager.getInstance().isSoundOff())
			SoundManager.getInstance().playSound(54);
	}

}
