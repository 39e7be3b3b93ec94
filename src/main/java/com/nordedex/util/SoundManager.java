/*
 * Keeps a single shared sound manager that loads game audio from assets under "sound/" and plays
 * or stops it by the integer constants below, using a SoundPool for short effects and one
 * MediaPlayer per entry for music and looping sounds. initSounds must run first: it creates the
 * pool, sample map and audio service, then adds the two music entries at once and the other
 * effects on a background thread. Playback is gated on GameActivity.wasScreenOn and the soundOff
 * flag. stopSound() halts all MediaPlayer entries in the background, and destroySound releases
 * every backend.
 */
package com.nordedex.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager {
    /**
     * Created lazily by getInstance; every caller shares this one instance and its loaded sounds.
     */
    private static SoundManager _instance;
    private SoundPool mSoundPool;
    private AudioManager mAudioManager;
    // Sound Pool Maps.
    private HashMap<Integer, Integer> mSoundPoolMap;
    /**
     * Equals the number of sound constants declared below, 0 through 60.
     */
    public static int TOTAL_SOUND = 61;
    public static final int SOUND_BGMUSIC = 0;
    public static final int SOUND_SPLASH_BGMUSIC = 1;
    public static final int SOUND_HERO_ARROW_SHOOT = 2;
    public static final int SOUND_SWORD_ATTACK = 3;
    public static final int SOUND_GAME_LOSE = 4;
    public static final int SOUND_GAME_WIN = 5;
    public static final int SOUND_ENEMY_DIE = 6;
    public static final int SOUND_HERO_DAMAGE = 7;
    public static final int SOUND_HERO_DIA = 8;
    public static final int SOUND_JUMP_POWER = 9;
    public static final int SOUND_BLADE_POWER = 10;
    public static final int SOUND_LIGHTENING_POWER = 11,SOUND_BOMB_POWER = 12,SOUND_ARROW_POWER = 13,SOUND_HEAL_POWER = 14,SOUND_FIRE_POWER = 15,SOUND_CART_POWER = 16;
    public static final int SOUND_BUILDING_PLANT = 17,SOUND_BUILDING_COLLAPSE = 18,SOUND_REGENERATION = 19,SOUND_COINS_SMALL = 20,SOUND_AGETO_ALLIES = 21;
    public static final int SOUND_ARCHER_ALLIES = 22,SOUND_SPEAR_MAN_ALLIES = 23,SOUND_HORSE_MAN_ALLIES = 24,SOUND_HUNTER_ALLIES = 25,SOUND_FREEZER_ALLIES = 26;
    public static final int SOUND_WHIP_ALLIES = 27,SOUND_PUSHER_ALLIES = 28,SOUND_GROUND_SHAKER_ALLIES = 29,SOUND_WAVE_INCOMING = 30,SOUND_UPGRADE = 31,SOUND_BUTTON_SELECTION = 32;
    public static final int SOUND_JUMP_POWER_SECOND = 33,SOUND_FREEZER_ALLIES_SECOND = 34,SOUND_ALLIES_DIE = 35,SOUND_TOWER_HITTED = 36,SOUND_BOSS_1_ENEMY = 37;
    public static final int SOUND_BOSS_3_ENEMY = 38,SOUND_GIRL_ENEMY = 39,SOUND_ZOMBIE_3_ARCHER_ENEMY = 40,SOUND_BOMB_ENEMY = 41,SOUND_HAND_DIE = 42,SOUND_REVIVE_POWER_SOUND = 43;
    public static final int SOUND_CASTLE_DESTROY = 44,SOUND_AGBERTO_COMMING = 45,SOUND_ARCHER_COMMING = 46,SOUND_SPEAR_MAN_COMMING = 47,SOUND_HORSE_MAN_COMMING = 48,SOUND_HUNTER_COMMING = 49;
    public static final int SOUND_FREEZER_COMMING = 50,SOUND_WHIP_COMMING = 51,SOUND_PUSHER_COMMING = 52,SOUND_SHAKER_COMMING = 53,SOUND_KRISHNA_ATTACK = 54,SOUND_POWER_START = 55;
    public static final int SOUND_COIN_COLLECT = 56,SOUND_STARS_WIN = 57,SOUND_GIRL_DIE = 58,SOUND_ENEMY_GIRL_DIE = 59,SOUND_BHEEM_GADA = 60;
    public boolean isSoundOff = false;
    public boolean isMusicOff = false;
    /**
     * Per sound constant, the nonzero stream ids SoundPool.play has returned; entries are only
     * ever added, and isPlaying reads this list.
     */
    private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();
    private Context mContext;
    /**
     * Indexed by sound constant, so position i holds the SoundFile for constant i.
     */
    private ArrayList<SoundFile> soundList = new ArrayList<SoundFile>();
    private SoundManager() {
    }
/**
 * The flag playSound and soundSwitchToggle actually use; the public isSoundOff and isMusicOff
 * fields above are separate from it.
 */
private boolean soundOff = false;
    /**
     * Synchronized so two threads asking at once cannot create two managers.
     */
    public static synchronized SoundManager getInstance() {
        if (_instance == null) {
            _instance = new SoundManager();
        }
        return _instance;
    }

    /**
     * The pool, map and audio manager are created before loading because addSound and addPoolSound
     * write into them.
     */
    public void initSounds(Context theContext) {
        mContext = theContext;

        /**
         * it is possible to provide several sounds that can be played simultaniously.
         * If not too many sounds are played simuntaniously not sounds get dropped.
         */
        mSoundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Index 0 adds the two music entries on this thread; index 1 starts a thread for the rest,
        // so effects may not be in soundList yet when this returns and soundPlay ignores them
        // until they are.
        loadSounds(mContext, 0);
        loadSounds(mContext, 1);
    }


    /**
     * Plays once, not looping.
     */
    public void playSound(int index) {
        playSound(index, false);
    }

    /**
     * Only this entry point honours soundOff; calling soundPlay directly skips that check.
     */
    public void playSound(int index, boolean isLoop) {
        if (!GameActivity.wasScreenOn)
            return;
        if (soundOff) {
            return;
        }
        soundPlay(index, isLoop);
    }


    /**
     * Chooses the backend from the entry's type: a MediaPlayer is rebuilt and restarted from the
     * start of its asset, while a pool sample is fired as a new stream and its stream id recorded.
     */
    public synchronized void soundPlay(final int index, final boolean isLoop) {
        if (!GameActivity.wasScreenOn) {
            return;
        }
        // Indexes not yet added (for example while the background load is still running) are
        // ignored rather than failing in ArrayList.get.
        if (index >= soundList.size()) {
            return;
        }
        SoundFile soundFile = soundList.get(index);
        // addSound sets the loaded flag only after the entry is fully set up.
        if (soundFile != null && !soundFile.isLoaded()) {
            return;
        }
        if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
            try {
                MediaPlayer mediaPlayer = soundFile.getPlayer();
                // reset returns the player to its idle state, which setDataSource requires when
                // the same player has already played or been stopped.
                mediaPlayer.reset();
                AssetFileDescriptor afd = mContext.getAssets().openFd(soundFile.getPath());
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor can be closed once setDataSource returns because the player holds
                // its own handle to the data.
                afd.close();
                // prepare blocks while the asset is opened and decoded, so this runs on the
                // caller's thread while holding the manager's lock.
                mediaPlayer.prepare();
                if (isLoop) {
                    mediaPlayer.setLooping(true);
                }
                mediaPlayer.start();
                soundFile.setStop(false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ArrayList<Integer> playedIndexes = playedSoundIndexes.get(index);
            if (playedIndexes == null) {
                playedIndexes = new ArrayList<Integer>();
                playedSoundIndexes.put(index, playedIndexes);
            }
            float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int playId = 0;
            if (isLoop) {
                // Loop count -1 repeats until stopped; 0 below plays once. Both use full left and
                // right volume, priority 1 and normal rate 1f.
                playId = mSoundPool.play((Integer) mSoundPoolMap.get(index), 1, 1, 1, -1, 1f);
            } else
                playId = mSoundPool.play((Integer) mSoundPoolMap.get(index), 1, 1, 1, 0, 1f);
            // SoundPool.play returns 0 when it could not start a stream, for instance when the
            // sample has not finished decoding; such calls are not recorded.
            if (playId != 0) {
                playedIndexes.add(playId);
            }
        }

    }

    /**
     * Stops only MediaPlayer entries; pool streams are left to finish on their own. A stopped
     * player cannot simply restart, which is why soundPlay resets and prepares it each time.
     */
    public synchronized void stopSound(final int index) {
        Log.v("onWindowFocusChanged", "stopSoundIndex");
        if (index >= soundList.size()) {
            return;
        }
        SoundFile soundFile = soundList.get(index);
        if (soundFile != null && !soundFile.isLoaded()) {
            return;
        }
        if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
            MediaPlayer mediaPlayer = soundFile.getPlayer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                soundFile.setStop(true);
            }
        }
    }

    /**
     * MediaPlayer entries report their live state; pool entries report true once any play call has
     * returned a stream id for that constant.
     */
    public synchronized boolean isPlaying(final int index) {
        if (index >= soundList.size()) {
            return false;
        }
        SoundFile soundFile = soundList.get(index);
        if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
            return soundFile.getPlayer().isPlaying();
        } else {
            ArrayList<Integer> playedIds = playedSoundIndexes.get(index);
            if (playedIds != null && playedIds.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the six constants registered as TYPE_MEDIA_PAYER. Runs on a new thread, so it returns
     * before the players are stopped and the caller never waits on this object's lock.
     */
    public void stopSound() {
        Log.v("onWindowFocusChanged", "stopSound");
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopSound(SOUND_SPLASH_BGMUSIC);
                stopSound(SOUND_BGMUSIC);
                stopSound(SOUND_HEAL_POWER);
                stopSound(SOUND_FIRE_POWER);
                stopSound(SOUND_CART_POWER);
                stopSound(SOUND_GIRL_ENEMY);
            }
        }).start();

    }

    public boolean isSoundOff() {
        return soundOff;
    }

    public void setSoundOff(boolean isSoundOff) {
        soundOff = isSoundOff;
    }

    /**
     * Switching off stops the MediaPlayer entries; switching back on starts nothing, so music must
     * be played again by the caller.
     */
    public void soundSwitchToggle() {
        soundOff = !soundOff;
        if (soundOff) {
            try {
                stopSound();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Index 0 adds constants 0 and 1 synchronously, index 1 adds constants 2 through 60 on a new
     * thread, and any other value adds nothing. Some constants reuse one asset file; each still
     * gets its own entry and pool sample.
     */
    public void loadSounds(final Context theContext, int index) {
        if (index == 0) {
            try {
                    // Calls must go in ascending constant order with no gaps, because addSound
                    // inserts each entry at its constant's position.
                    addSound(SOUND_BGMUSIC, SoundFile.TYPE_MEDIA_PAYER, "music_ingame.mp3",theContext);
                    addSound(SOUND_SPLASH_BGMUSIC, SoundFile.TYPE_MEDIA_PAYER,"music_menu.mp3", theContext);

            } catch (Exception e) {
            }
        } else if (index == 1) {
            try {
                // The catch below only covers starting the thread; failures inside run() are not
                // caught here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                                addSound(SOUND_HERO_ARROW_SHOOT, SoundFile.TYPE_SOUND_POOL,"hero_bow.ogg", theContext);
                                addSound(SOUND_SWORD_ATTACK, SoundFile.TYPE_SOUND_POOL,"bheem_attack.ogg", theContext);
                                addSound(SOUND_GAME_LOSE, SoundFile.TYPE_SOUND_POOL,"game_lose.ogg", theContext);
                                addSound(SOUND_GAME_WIN, SoundFile.TYPE_SOUND_POOL,"game_win.ogg", theContext);
                                addSound(SOUND_ENEMY_DIE, SoundFile.TYPE_SOUND_POOL,"enemydie.ogg", theContext);
                                addSound(SOUND_HERO_DAMAGE, SoundFile.TYPE_SOUND_POOL,"hero_damage.ogg", theContext);
                                addSound(SOUND_HERO_DIA, SoundFile.TYPE_SOUND_POOL,"bheemdie.ogg", theContext);
                                addSound(SOUND_JUMP_POWER, SoundFile.TYPE_SOUND_POOL,"jump_power_first.ogg", theContext);
                                addSound(SOUND_BLADE_POWER, SoundFile.TYPE_SOUND_POOL,"blade_power.ogg", theContext);
                                addSound(SOUND_LIGHTENING_POWER, SoundFile.TYPE_SOUND_POOL,"lightning_power.ogg", theContext);
                                addSound(SOUND_BOMB_POWER, SoundFile.TYPE_SOUND_POOL,"bomb_power.ogg", theContext);
                                addSound(SOUND_ARROW_POWER, SoundFile.TYPE_SOUND_POOL,"arrow_power.ogg", theContext);
                                addSound(SOUND_HEAL_POWER, SoundFile.TYPE_MEDIA_PAYER,"healing.ogg", theContext);
                                addSound(SOUND_FIRE_POWER, SoundFile.TYPE_MEDIA_PAYER,"fireup.ogg", theContext);

                                addSound(SOUND_CART_POWER, SoundFile.TYPE_MEDIA_PAYER,"cart.ogg", theContext);
                                addSound(SOUND_BUILDING_PLANT, SoundFile.TYPE_SOUND_POOL,"buliding_planting.ogg", theContext);
                                addSound(SOUND_BUILDING_COLLAPSE, SoundFile.TYPE_SOUND_POOL,"towercollapse.ogg", theContext);
                                addSound(SOUND_REGENERATION, SoundFile.TYPE_SOUND_POOL,"regeneration_sound.ogg", theContext);
                                addSound(SOUND_COINS_SMALL, SoundFile.TYPE_SOUND_POOL,"coin_1.ogg", theContext);
                                addSound(SOUND_AGETO_ALLIES, SoundFile.TYPE_SOUND_POOL,"ageto_allies.ogg", theContext);
                                addSound(SOUND_ARCHER_ALLIES, SoundFile.TYPE_SOUND_POOL,"raju_arrow_attack.ogg", theContext);
                                addSound(SOUND_SPEAR_MAN_ALLIES, SoundFile.TYPE_SOUND_POOL,"spear_man_allies.ogg", theContext);
                                addSound(SOUND_HORSE_MAN_ALLIES, SoundFile.TYPE_SOUND_POOL,"horse_man_allies_1.ogg", theContext);
                                addSound(SOUND_HUNTER_ALLIES, SoundFile.TYPE_SOUND_POOL,"freezer_allies_first.ogg", theContext);
                                addSound(SOUND_FREEZER_ALLIES, SoundFile.TYPE_SOUND_POOL,"freezer_allies_first.ogg", theContext);
                                addSound(SOUND_WHIP_ALLIES, SoundFile.TYPE_SOUND_POOL,"spear_man_allies.ogg", theContext);
                                addSound(SOUND_PUSHER_ALLIES, SoundFile.TYPE_SOUND_POOL,"pusher_allies_2.ogg", theContext);
                                addSound(SOUND_GROUND_SHAKER_ALLIES, SoundFile.TYPE_SOUND_POOL,"ground_shaker_allies.ogg", theContext);
                                addSound(SOUND_WAVE_INCOMING, SoundFile.TYPE_SOUND_POOL,"Wave_incoming.ogg", theContext);
                                addSound(SOUND_UPGRADE, SoundFile.TYPE_SOUND_POOL,"upgrade.ogg", theContext);
                                addSound(SOUND_BUTTON_SELECTION, SoundFile.TYPE_SOUND_POOL,"snd_btn_click.ogg", theContext);
                                addSound(SOUND_JUMP_POWER_SECOND, SoundFile.TYPE_SOUND_POOL,"bheem_attack.ogg", theContext);
                                addSound(SOUND_FREEZER_ALLIES_SECOND, SoundFile.TYPE_SOUND_POOL,"freezer_allies_last.ogg", theContext);
                                addSound(SOUND_ALLIES_DIE, SoundFile.TYPE_SOUND_POOL,"male_allies_kill.ogg", theContext);
                                addSound(SOUND_TOWER_HITTED, SoundFile.TYPE_SOUND_POOL,"tower_hit.ogg", theContext);
                                addSound(SOUND_BOSS_1_ENEMY, SoundFile.TYPE_SOUND_POOL,"jump_power_last.ogg", theContext);
                                addSound(SOUND_BOSS_3_ENEMY, SoundFile.TYPE_SOUND_POOL,"ground_shaker_allies.ogg", theContext);
                                addSound(SOUND_GIRL_ENEMY, SoundFile.TYPE_MEDIA_PAYER,"whip_allies.ogg", theContext);
                                addSound(SOUND_ZOMBIE_3_ARCHER_ENEMY, SoundFile.TYPE_SOUND_POOL,"archer_allies.ogg", theContext);
                                addSound(SOUND_BOMB_ENEMY, SoundFile.TYPE_SOUND_POOL,"bomb.ogg", theContext);
                                addSound(SOUND_HAND_DIE, SoundFile.TYPE_SOUND_POOL,"snakedie.ogg", theContext);
                                addSound(SOUND_REVIVE_POWER_SOUND, SoundFile.TYPE_SOUND_POOL,"Revive.ogg", theContext);
                                addSound(SOUND_CASTLE_DESTROY, SoundFile.TYPE_SOUND_POOL,"towercollapse.ogg", theContext);
                                addSound(SOUND_AGBERTO_COMMING, SoundFile.TYPE_SOUND_POOL,"gladly.ogg", theContext);
                                addSound(SOUND_ARCHER_COMMING, SoundFile.TYPE_SOUND_POOL,"gladlyfemel2.ogg", theContext);
                                addSound(SOUND_SPEAR_MAN_COMMING, SoundFile.TYPE_SOUND_POOL,"hunt_is_on.ogg", theContext);
                                addSound(SOUND_HORSE_MAN_COMMING, SoundFile.TYPE_SOUND_POOL,"yes_my_lord.ogg", theContext);
                                addSound(SOUND_HUNTER_COMMING, SoundFile.TYPE_SOUND_POOL,"any_touble.ogg", theContext);
                                addSound(SOUND_FREEZER_COMMING, SoundFile.TYPE_SOUND_POOL,"freezing_time.ogg", theContext);
                                addSound(SOUND_WHIP_COMMING, SoundFile.TYPE_SOUND_POOL,"on_my_way.ogg", theContext);
                                addSound(SOUND_PUSHER_COMMING, SoundFile.TYPE_SOUND_POOL,"for_the_master.ogg", theContext);
                                addSound(SOUND_SHAKER_COMMING, SoundFile.TYPE_SOUND_POOL,"its_hammer_time.ogg", theContext);
                                addSound(SOUND_KRISHNA_ATTACK, SoundFile.TYPE_SOUND_POOL,"tower_hit.ogg", theContext);
                                addSound(SOUND_POWER_START, SoundFile.TYPE_SOUND_POOL,"kaboom_powerup.ogg", theContext);
                                addSound(SOUND_COIN_COLLECT, SoundFile.TYPE_SOUND_POOL,"coincollect.ogg", theContext);
                                addSound(SOUND_STARS_WIN, SoundFile.TYPE_SOUND_POOL,"starts.wav", theContext);
                                addSound(SOUND_GIRL_DIE, SoundFile.TYPE_SOUND_POOL,"allies_female_die.ogg", theContext);
                                addSound(SOUND_ENEMY_GIRL_DIE, SoundFile.TYPE_SOUND_POOL,"enemy_female_die.ogg", theContext);
                                addSound(SOUND_BHEEM_GADA, SoundFile.TYPE_SOUND_POOL,"bheem_gada_hit.ogg", theContext);

                    }
                }).start();

            } catch (Exception e) {
            }
        }
    }

    /**
     * soundList.add(index, ...) requires index to be no larger than the current size, so adding
     * constant 5 before 4 throws IndexOutOfBoundsException. MediaPlayer entries get a bare player
     * whose data source is set on each play.
     */
    private synchronized void addSound(int index, int type, String path, Context theContext) {
        SoundFile soundFile = new SoundFile(index, type, "sound/" + path);
        soundList.add(index, soundFile);
        if (type == SoundFile.TYPE_SOUND_POOL) {
            addPoolSound(index, soundFile.getPath(), theContext);
        } else {
            MediaPlayer player = new MediaPlayer();
            soundFile.setPlayer(player);
        }
        // SoundPool.load decodes in the background, so an entry can be marked loaded before its
        // sample is ready.
        soundFile.setLoaded(true);
    }

    /**
     * Opens the asset, queues it in the pool with priority 1 and stores the returned sample id
     * under the sound constant; any failure is printed and no id is stored.
     */
    private void addPoolSound(int index, String path, Context theContext) {
        try {
            AssetFileDescriptor afd = theContext.getAssets().openFd(path);
            mSoundPoolMap.put(index, mSoundPool.load(afd, 1));
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws IndexOutOfBoundsException for an index that has not been added.
     */
    public synchronized SoundFile getFile(int index) {
        return soundList.get(index);
    }

    /**
     * Holds one sound's asset path, backend type, player and flags; the two TYPE constants select
     * how soundPlay, stopSound and isPlaying treat the entry.
     */
    class SoundFile {

        public static final int TYPE_SOUND_POOL = 0;
        public static final int TYPE_MEDIA_PAYER = 1;
        int index;
        int type;
        String path;
        MediaPlayer player;
        /**
         * Set false by soundPlay after starting a player and true by stopSound and destroySound
         * after stopping one.
         */
        boolean isStop = false;
        private boolean isLoaded = false;

        public SoundFile(int index, int type, String path) {
            this.type = type;
            this.path = path;
            this.index = index;
        }

        public void setLoaded(boolean isLoaded) {
            this.isLoaded = isLoaded;
        }

        public boolean isLoaded() {
            return isLoaded;
        }

        public int getIndex() {
            return index;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setPlayer(MediaPlayer player) {
            this.player = player;
        }

        public MediaPlayer getPlayer() {
            return player;
        }

        public boolean isStop() {
            return isStop;
        }

        public void setStop(boolean isStop) {
            this.isStop = isStop;
        }
    }

    /**
     * Releases the pool, then stops any playing MediaPlayer before releasing it; the manager keeps
     * these released objects, so no sound should be played afterwards.
     */
    public synchronized void destroySound() {

        mSoundPool.release();

        for (int i = 0; i < soundList.size(); i++) {
            SoundFile soundFile = soundList.get(i);
            if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
                if (soundFile.getPlayer().isPlaying()) {
                    soundFile.getPlayer().stop();
                    soundFile.setStop(true);
                }
                soundFile.getPlayer().release();
            }
        }

    }
}
