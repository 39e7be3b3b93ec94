package com.nordedex.chotabheemthehero.controller;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.model.BombEffectEnemy;
import com.nordedex.chotabheemthehero.model.BombEffectEnemyForBomberProjectile;
import com.nordedex.chotabheemthehero.model.Cart;
import com.nordedex.chotabheemthehero.model.Coins;
import com.nordedex.chotabheemthehero.model.FreezEffect;
import com.nordedex.chotabheemthehero.model.OnEarthEffect;
import com.nordedex.chotabheemthehero.model.RangadaCollideEffect;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.model.listeners.CartPowerListener;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.model.listeners.HeroLockedListener;
import com.nordedex.chotabheemthehero.model.listeners.OnEarthEffectListener;
import com.nordedex.chotabheemthehero.model.listeners.PlayersHealListener;
import com.nordedex.chotabheemthehero.model.weapon.BombMassDamageByParabolaHtWeapon;
import com.nordedex.chotabheemthehero.model.weapon.FlyFireWeapon;
import com.nordedex.chotabheemthehero.model.weapon.FreezerMassFreezeByEffectWeapon;
import com.nordedex.chotabheemthehero.model.weapon.GunBulletWeapon;
import com.nordedex.chotabheemthehero.model.weapon.KelaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.KirmadaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.LadduWeapon;
import com.nordedex.chotabheemthehero.model.weapon.RangadaWeapon;
import com.nordedex.chotabheemthehero.model.weapon.RotatedByEffectWeapon;
import com.nordedex.chotabheemthehero.model.weapon.Weapons;
import com.nordedex.chotabheemthehero.ui.UpperHud;
import com.nordedex.chotabheemthehero.ui.listeners.PowerListener;
import com.nordedex.util.BinaryInsertionSort;

import java.util.Vector;

/**
 * Runs the in-game loop over the player and opponent vectors. ingameState is static, so every
 * instance reads and writes the same state.
 */
public class BheemEngin implements PowerListener, PlayersHealListener, CartPowerListener, OnEarthEffectListener,HeroLockedListener, EnginListener
{
	private static int ingameState;
	
	private Vector playersCharactersVect;	//including Hero
	private Vector opponentsCharactersVect;
	private Vector playersBuildingsTowerVect;
	private Vector opponentsTowersVect;
	private Vector coinsVector;
	
	private BinaryInsertionSort BinaryInsertn;

	private BuildingTowerGenerationFactory enemyBaseGeneranFactory;
	
	private Hero heroRef;
	private boolean reviveByBase;
	private UpperHud upperHud;
	private Vector weaponVect;
	private Vector onEarthEffectVect;
	private Vector powersVector;
	private Vector cartPowerVect;
	
	/**
	 * Drops dead or finished objects from each vector. The shared sorted draw list is pruned with
	 * the same conditions so it holds nothing its owning vector has dropped.
	 */
	public void removeAfterLifeEnd()
	{
	/*
	 * it can remove
	 * 	1.playersCharactersVect (a dead Hero triggers revive/lose handling instead)
	 * 	2.opponentsCharactersVect
	 * 	3.playersBuildingsTowerVect
	 * 	4.opponentsTowersVect
	 */
	for(int jCharVect=0;jCharVect<playersCharactersVect.size();jCharVect++)
	{													
		Characters playerHeroAndYoodhida=(Characters) playersCharactersVect.elementAt(jCharVect);
		if(playerHeroAndYoodhida.getHelth()<=0)
			{
			
			// A dead Hero is never removed here. Once its die condition holds, it goes to revive
			// handling unless the base is already destroyed or the game is completed.
			if(playerHeroAndYoodhida instanceof Hero  && ingameState!=Constant.INGAME_BASE_DESTROYED_BY_ENEMY && ingameState!=Constant.INGAME_GAME_COMPLETED)
			{
				if(playerHeroAndYoodhida.checkCondiForDieEffect())
				{
					// False marks this revive as caused by the Hero's death; the base branch below
					// sets it true. Coins are added before saving so the saved data includes them.
					reviveByBase = false;
					goldCoinsAddedAtLose();
					saveRMSData();
					checkReviveCondiAndRevive();
				}
				
			}
			else
			{
				if(playerHeroAndYoodhida.checkCondiForDieEffect())
			playerHeroAndYoodhida.setCharacterState(Constant.CHARACTER_DYING_STATE_5);
				
			// Other player characters first switch to the dying state and leave the vector only
			// once the removal condition holds, so the dying animation can play.
			if(playerHeroAndYoodhida.checkCondiForRemoving())
		 	playersCharactersVect.removeElement(playerHeroAndYoodhida);
			}
	
		}
	}
	
	
	for(int iCharVect=0;iCharVect<opponentsCharactersVect.size();iCharVect++)
	{													
		Characters charRef=(Characters) opponentsCharactersVect.elementAt(iCharVect);
		if(charRef.getHelth()<=0)
			{
			// The flag makes a dead enemy drop coins only once, even though this loop sees it on
			// every call until it is removed.
			if(!charRef.isIsCoinsGenerated())
			{
				charRef.setIsCoinsGenerated(true);
				addCoinInVect(charRef);
			}
			if(charRef.checkCondiForDieEffect())
				charRef.setCharacterState(Constant.CHARACTER_DYING_STATE_5);
			if(charRef.checkCondiForRemoving())
			{
				checkCondiforAchievementEnemy();
				opponentsCharactersVect.removeElement(charRef);
			}
			
				
		}
	}
	
	
	

	for(int iBuildingVect=0;iBuildingVect<playersBuildingsTowerVect.size();iBuildingVect++)
	{													
		BuildingTowerGenerationFactory buildingFactoryRef=(BuildingTowerGenerationFactory) playersBuildingsTowerVect.elementAt(iBuildingVect);
		if(buildingFactoryRef.getHelth()<=0)
			{
			// player's base destroyed: the game is lost
			if(buildingFactoryRef instanceof UnitsGenerationForPlayerBase && ingameState!=Constant.INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32
					&& ingameState!=Constant.INGAME_PAUSE_SCREEN_33 && ingameState!=Constant.INGAME_GAME_COMPLETED)
			{
				// The player's base is never marked broken or removed. It triggers the lose flow
				// on every call while its health is zero and the state allows it.
				reviveByBase = true;
				goldCoinsAddedAtLose();
				saveRMSData();
				checkCondiAndLose();
				// Skips the broken-effect handling below for the base.
				continue;
			}
			
			if(!buildingFactoryRef.isIsBroken())
				buildingFactoryRef.setIsBroken(true);
			if(buildingFactoryRef.checkBrokenEffectOver())
		 	playersBuildingsTowerVect.removeElement(buildingFactoryRef);
		}
	}
	
	// it can remove opponentsTowersVect
	for(int iTowerVect=0;iTowerVect<opponentsTowersVect.size();iTowerVect++)
	{													
		BuildingTowerGenerationFactory towerFactoryRef=(BuildingTowerGenerationFactory) opponentsTowersVect.elementAt(iTowerVect);
		if(towerFactoryRef.getHelth()<=0)
			{
			// Only TowerGenerationEnemy towers play a broken effect before removal; any other
			// opponent tower is removed as soon as its health reaches zero.
			if(towerFactoryRef instanceof TowerGenerationEnemy)
			{
			if(!towerFactoryRef.isIsBroken())
				towerFactoryRef.setIsBroken(true);
			if(towerFactoryRef.checkBrokenEffectOver())
			{
		 	opponentsTowersVect.removeElement(towerFactoryRef);
			}
			}
			else
			{
				opponentsTowersVect.removeElement(towerFactoryRef);
			}
		}
	}
	
	
							
	for(int iWeaponVect=0;iWeaponVect<weaponVect.size();iWeaponVect++)
	{													
		Weapons weaponRef=(Weapons) weaponVect.elementAt(iWeaponVect);
		
		if(weaponRef.isIsRemoving())
		{

			weaponVect.removeElement(weaponRef);
		}
	}
 
	if(!cartPowerVect.isEmpty())
	{
	for(int iCartVect=0;iCartVect<cartPowerVect.size();iCartVect++)
	{													
		Cart cartRef=(Cart) cartPowerVect.elementAt(iCartVect);
		if(cartRef.checkReachToEnd())
			cartPowerVect.removeElement(cartRef);
		
	}	
	}

	for(int iCoinVect=0;iCoinVect<coinsVector.size();iCoinVect++)
	{													
		Coins coinsRef=(Coins) coinsVector.elementAt(iCoinVect);
		if(coinsRef.isCoinRemovedFromVect())
			coinsVector.removeElement(coinsRef);
	}	
	
	for(int iEmojisVect=0;iEmojisVect<BinaryInsertionSort.getvSortedEmoticons().size();iEmojisVect++)
	{	
		if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof Characters)
		{
		Characters charRef=(Characters) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
		// The Hero stays in the draw list even at zero health, matching its handling above.
		if(charRef.checkCondiForRemoving() && charRef.getHelth()<=0 && !(charRef instanceof Hero))
		{
		 BinaryInsertionSort.getvSortedEmoticons().removeElement(charRef);
		}
			
		}
		else if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof Cart)
		{
			Cart cartRef=(Cart) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
			if(cartRef.checkReachToEnd())
				BinaryInsertionSort.getvSortedEmoticons().removeElement(cartRef);
			
		}else if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof OnEarthEffect)
		{
			OnEarthEffect onEarthEffectRef=(OnEarthEffect) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
			if(onEarthEffectRef.isEffectOver())
				BinaryInsertionSort.getvSortedEmoticons().removeElement(onEarthEffectRef);
			
		}
		else if(BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect) instanceof Coins)
		{
			Coins coinsRef=(Coins) BinaryInsertionSort.getvSortedEmoticons().elementAt(iEmojisVect);
			if(coinsRef.isCoinRemovedFromVect())
				BinaryInsertionSort.getvSortedEmoticons().removeElement(coinsRef);
			
		}
		
	}

		for(int iOnEarthEffectVect=0;iOnEarthEffectVect<onEarthEffectVect.size();iOnEarthEffectVect++)
		{	
			
				OnEarthEffect onEarthEffectRef=(OnEarthEffect) onEarthEffectVect.elementAt(iOnEarthEffectVect);
				if(onEarthEffectRef.isEffectOver())
					onEarthEffectVect.removeElement(onEarthEffectRef);	
		}
	
	
	
	}
	
	
	public void addCoinInVect(Characters charRef)
	{
		Coins onefreshCoin=new Coins();
		// getCharType() indexes both coin arrays, so every character type needs an entry in each
		// of them.
		onefreshCoin.initCoin(charRef.getX(), charRef.getY(), charRef.getWidth(), charRef.getHeight(), SpecificationArrays.ENEMY_COINS_ANIM_ID[charRef.getCharType()], LevelConstant.COINS_GIVEN_PER_ENEMY_TYPE_ARR[charRef.getCharType()],charRef.getCharType());
		coinsVector.addElement(onefreshCoin);
	}
	
	/**
	 * IS_ENDING is set if any enemy is attacking the player's base or the HUD reports low health.
	 * It is cleared only when neither holds.
	 */
	public void isAttackingOnBaseOrHeroEnding()
	{
		boolean isAttackingOnBase=false;
		
		for(int it1=0;it1<opponentsCharactersVect.size();it1++)
		{
			Characters enemyRef=(Characters) opponentsCharactersVect.elementAt(it1);
			
			if(enemyRef.getAttackOnRef() instanceof UnitsGenerationForPlayerBase)
			{
				Constant.IS_ENDING=true;
				Constant.IS_ATTACKING_BASE=true;
				isAttackingOnBase=true;
			}
		}
		
			if(!isAttackingOnBase)
			Constant.IS_ATTACKING_BASE=false;
		
		if(upperHud.isIsHelthLow())
			Constant.IS_ENDING=true;
		
		if(!isAttackingOnBase && ! upperHud.isIsHelthLow())
			Constant.IS_ENDING=false;
		
		}
		
		public void updateAll() {
		
			// Characters, buildings, weapons and effects are frozen in these four states.
			// removeAfterLifeEnd is not gated here.
			if(ingameState==Constant.INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32 || ingameState==Constant.INGAME_PAUSE_SCREEN_33  || ingameState==Constant.INGAME_BASE_DESTROYED_BY_ENEMY ||ingameState==Constant.INGAME_GAME_COMPLETED)
			{
				// nothing is updated in these states
			}
			else
			{
				
				for (int iCharVect = 0; iCharVect < playersCharactersVect.size(); iCharVect++) {

					Characters playersCharRef = (Characters) playersCharactersVect.elementAt(iCharVect);

					// Only player characters receive the powers and coins vectors; enemies get
					// null for both.
					playersCharRef.update(heroRef.isHeroMoving(),weaponVect, powersVector,
							opponentsCharactersVect, opponentsTowersVect,
							coinsVector);
				}
				for (int iCharVect = 0; iCharVect < opponentsCharactersVect.size(); iCharVect++) {

					Characters enemyChaRef = (Characters) opponentsCharactersVect
							.elementAt(iCharVect);
						enemyChaRef.update(heroRef.isHeroMoving(),weaponVect, null,playersCharactersVect,playersBuildingsTowerVect,null);

				}

				// for player's
				for (int iBuildingVect = 0; iBuildingVect < playersBuildingsTowerVect.size(); iBuildingVect++) {
					BuildingTowerGenerationFactory playerBuildingFactoryRef = (BuildingTowerGenerationFactory) playersBuildingsTowerVect
							.elementAt(iBuildingVect);

						playerBuildingFactoryRef.updateBuildingOrTower(heroRef.isHeroMoving(),weaponVect, opponentsCharactersVect);
					
				}

				for (int iTowerVect = 0; iTowerVect < opponentsTowersVect.size(); iTowerVect++) {
					BuildingTowerGenerationFactory enemyTowerRef = (BuildingTowerGenerationFactory) opponentsTowersVect
							.elementAt(iTowerVect);
					
						enemyTowerRef.updateBuildingOrTower(heroRef.isHeroMoving(),weaponVect, playersCharactersVect);
				}

				// used for controlling the enemies
				enemyBaseGeneranFactory.updateBuildingOrTower(false,null,null);

				// Coins get their own vector, presumably so one coin can react to the others.
				for(int iCoinVect=0;iCoinVect<coinsVector.size();iCoinVect++)
				{
					
					((Coins)coinsVector.elementAt(iCoinVect)).updateCoins(coinsVector) ;	
					
				}
				for (int iWeaponVect = 0; iWeaponVect < weaponVect.size(); iWeaponVect++) {

					Weapons weapn = (Weapons) weaponVect.elementAt(iWeaponVect);
					// These weapon types pick their target vector from their thrown and attacked
					// object types. The bomb type picks it from the thrown type only.
					if(weapn instanceof RotatedByEffectWeapon || weapn instanceof LadduWeapon || weapn instanceof GunBulletWeapon|| weapn instanceof KelaWeapon)
						checkThrownObjectType(weapn);
					else 
					if(weapn instanceof BombMassDamageByParabolaHtWeapon)
					{
						checkThrownBombObjectByType(weapn);	
						
					}
					else
						if(weapn instanceof FreezerMassFreezeByEffectWeapon)
					{
						// Freezer weapons always target the opponent side. FlyFire and Rangada
						// below always target the player side.
						weapn.updateWeapon(opponentsCharactersVect,opponentsTowersVect);	
					}
					else if(weapn instanceof FlyFireWeapon)
					{
						weapn.updateWeapon(playersCharactersVect,playersBuildingsTowerVect);	
					}
					else if(weapn instanceof RangadaWeapon)
					{
						weapn.updateWeapon(playersCharactersVect,playersBuildingsTowerVect);	
					}
					else
					{
						weapn.updateWeapon(null,null);		
					}
				}
				
				if(!cartPowerVect.isEmpty())
				{
					for (int iCartVect = 0; iCartVect < cartPowerVect.size(); iCartVect++) {
						Cart cartRef = (Cart) cartPowerVect.elementAt(iCartVect);
						// Each cart is also passed its index in cartPowerVect.
						cartRef.update(opponentsCharactersVect,opponentsTowersVect,iCartVect);
						
					}
				}
				
				for (int iOnEarthEffectVect = 0; iOnEarthEffectVect < onEarthEffectVect.size(); iOnEarthEffectVect++) {
					OnEarthEffect onEarthEffectRef=(OnEarthEffect) onEarthEffectVect.elementAt(iOnEarthEffectVect);
				if(onEarthEffectRef instanceof FreezEffect)	
				{
					// Freeze effects hit opponents and always pass false for hero movement. The
					// bomb and Rangada effects below hit the player side and pass the real
					// movement flag.
					onEarthEffectRef.updateEffect(opponentsCharactersVect,opponentsTowersVect,false);
				}
				else
				if(onEarthEffectRef instanceof BombEffectEnemy)	
				{
					onEarthEffectRef.updateEffect(playersCharactersVect,playersBuildingsTowerVect, heroRef.isHeroMoving());
				}
				else
					if(onEarthEffectRef instanceof RangadaCollideEffect)	
					{
						onEarthEffectRef.updateEffect(playersCharactersVect,playersBuildingsTowerVect,heroRef.isHeroMoving());
					}
					else
						if(onEarthEffectRef instanceof BombEffectEnemyForBomberProjectile)	
						{
							onEarthEffectRef.updateEffect(playersCharactersVect,playersBuildingsTowerVect,heroRef.isHeroMoving());
						}
				else
				{
					onEarthEffectRef.updateEffect(null,null,false);
				}
						
				}
			}
	
	

	}
	
	/**
	 * True as soon as any live weapon reports the Hero locked. It returns false when weaponVect is
	 * empty.
	 */
	@Override
	public boolean isHeroLocked() {

		for (int iCharVect = 0; iCharVect < weaponVect.size(); iCharVect++) {
			
			Weapons weaponRef=(Weapons)weaponVect.elementAt(iCharVect);
			if(weaponRef.checkHeroIsLocked())
			{
			return true;
			}
		}
		
		return false;

	}

	/**
	 * Thrown type 0 hits the opponent side and type 1 the player side.
	 */
	public void checkThrownBombObjectByType(Weapons weapn)
	{
		switch(weapn.getThrownObjectType())
		{
		case 0:
			weapn.updateWeapon(opponentsCharactersVect,opponentsTowersVect);	
			break;
		case 1:
			weapn.updateWeapon(playersCharactersVect,playersBuildingsTowerVect);	
			break;
		// A bomb with any other thrown type is not updated at all this frame.
		default:
			break;
		}
	}
	
	// picks the target vector by thrown object type and attacked object type
	public void checkThrownObjectType(Weapons weapn)
	{
		// The target depends on both type codes. Types 0 and 2 share the same attacked-type
		// mapping against the opponent side. Types 3 and 4 ignore the attacked type.
		switch(weapn.getThrownObjectType())
		{
		case 0:
			switch(weapn.getAttackedObjectType())
			{
			case 4:
				weapn.updateWeapon(opponentsTowersVect, null);
				break;
			case 1:
				weapn.updateWeapon(opponentsCharactersVect, null);
				break;
			// An unmatched combination leaves the weapon without an update this frame rather than
			// failing.
			default:
				break;
			}
			break;
		case 1:
			switch(weapn.getAttackedObjectType())
			{
			case 0:
			case 2:
				weapn.updateWeapon(playersCharactersVect, null);
				break;
			case 3:
			case 5:
				weapn.updateWeapon(playersBuildingsTowerVect, null);
				break;
			
			default:
				break;
			}
			break;
		case 2:
			switch(weapn.getAttackedObjectType())
			{
			case 1:
				weapn.updateWeapon(opponentsCharactersVect, null);
				break;
			case 4:
				weapn.updateWeapon(opponentsTowersVect, null);
				break;
				
			default:
				break;
			}
			break;
		case 3:
			weapn.updateWeapon(opponentsCharactersVect, null);
			break;
		case 4:
			weapn.updateWeapon(playersCharactersVect, null);
			break;
		default:
			break;
			
			
		}
		
		
	}

	/**
	 * Uses the same state gate as updateAll, so no damage is dealt while paused or after the game
	 * ends.
	 */
	public void checkDamageOfWeapon()
	{
		
		if(!(ingameState==Constant.INGAME_ABHISHEK_WRITE_YOOUR_NAME_SCREEN_32 || ingameState==Constant.INGAME_PAUSE_SCREEN_33 || ingameState==Constant.INGAME_BASE_DESTROYED_BY_ENEMY ||ingameState==Constant.INGAME_GAME_COMPLETED))
		{
			for (int iWeaponVect = 0; iWeaponVect < weaponVect.size(); iWeaponVect++) {

				Weapons weapn = (Weapons) weaponVect.elementAt(iWeaponVect);
				// Only bomb and Kirmada weapons receive target vectors for damage. Every other
				// weapon is passed null and handles its own targets.
				if(weapn instanceof BombMassDamageByParabolaHtWeapon || weapn instanceof KirmadaWeapon)
				{
					checkDamangeOfThrownBombObjectByType(weapn);
				}
				else
					weapn.damageObjAndCheckRemovingCondition(null, null);

			}
		}
		
	}
	
	/**
	 * Uses the same thrown-type routing as checkThrownBombObjectByType. It also covers
	 * KirmadaWeapon.
	 */
	public void checkDamangeOfThrownBombObjectByType(Weapons weapn)
	{
		switch(weapn.getThrownObjectType())
		{
		case 0:
			weapn.damageObjAndCheckRemovingCondition(opponentsCharactersVect, opponentsTowersVect);
			break;
		case 1:
			weapn.damageObjAndCheckRemovingCondition(playersCharactersVect,playersBuildingsTowerVect);
			break;
		// Any other thrown type deals no damage and does not run the removal check either.
		default:
			break;
		}
	}
	
	
	
}
