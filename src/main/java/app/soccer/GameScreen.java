/*
 * Game canvas that serves two screens, chosen by ScreenManager's current screen: 0 is the ball and
 * map menu and 1 is the match. a(int) builds the sprites and layers for the current screen, and
 * b(int) reacts to pressed key codes. b() steps counters and game state, and a(Graphics) paints
 * and polls held keys through handleKeys(). Most of the flow runs through static flags in
 * GameState and Model, such as selectingMap, mapChosen, kickStarted and ballInFlight, which these
 * methods set and read in turn. A match ends once the timer reads -1: a later key press sets
 * endGameFlag, and b() then stores the score and makes an "OPENMENU" call.
 */
package app.soccer;

import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.ag;
import com.jarbull.efw.manager.t;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AnimatedSprite;
import unnamed.CanvasManager;
import unnamed.FontManager;
import unnamed.GameState;
import unnamed.ImageManager;
import unnamed.MatchTimer;
import unnamed.Model;
import unnamed.NumberDisplay;
import unnamed.ResourceCache;
import unnamed.ScreenManager;
import unnamed.ScreenSize;
import unnamed.SettingRecord;
import unnamed.SoundPlayer;
import unnamed.SpriteLayer;

public final class GameScreen extends t {

	/**
	 * Set by a(int) after it builds a screen. a(Graphics) and b() do nothing until it is true.
	 */
	private boolean initialized = false;

    /**
     * Screen 0 uses mainLayer, menuLayer and mapPickerLayer. Screen 1 uses gameLayer, levelLayer
     * and handsLayer.
     */
    private SpriteLayer gameLayer, levelLayer, menuLayer, mapPickerLayer, mainLayer, handsLayer;
	
	/**
	 * All of these except shadowSprite are created in the screen-0 branch of a(int). shadowSprite
	 * is created for screen 1 and follows the footballer.
	 */
	private AnimatedSprite cloudSprite1,cloudSprite2,
            flagSprite1,flagSprite2,
            pfsSprite4a, pfsSprite4b,
            pfsSprite5a, pfsSprite5b,
            buttonLeft,buttonRight,
            buttonSmallA,buttonSmallB,
            shadowSprite;
    
	/**
	 * Created paused for screen 1. b(int) and a(Graphics) compare getTimeLeft() with 90 and with
	 * -1.
	 */
	private MatchTimer timer;
    
    /**
     * Set by b(int) while the timer reads 90. b() plays the long whistle once and then clears it.
     */
    private boolean startWhistle;
        
	/**
	 * Set by b(int) once time is out and no ball is in flight. On the next tick, b() saves the
	 * score and leaves the match.
	 */
	private boolean endGameFlag;
        
        /**
         * Cleared only when a(int) rebuilds screen 1.
         */
        private boolean gameOver;
        
        /**
         * Armed each time a(int) builds screen 1.
         */
        private boolean endWhistleDue;
        
        /**
         * Static, so every GameScreen instance shares one footballer. It is replaced on each
         * screen-1 setup and set to null by a().
         */
        private static FootballerSprite footballerSprite;
        
        private BallAnimation ballAnimation;

	private MapSelectorSprite mapPicker;

	private BallKickController ballController;
        
        private LevelBuilder levelBuilder;
        
 	/**
 	 * introTicks and fadeTicks start at 15 in a(int) and count down to 0. introTicks keeps
 	 * handleKeys() from acting on screen 0 until it runs out. startDelay starts at 10 on screen 1
 	 * and must reach 0 before a held key starts the timer.
 	 */
 	private int introTicks, fadeTicks,startDelay;

	/**
	 * Registered as the score and points listeners of ballController. b() animates and refreshes
	 * each one while it is not null.
	 */
	private NumberDisplay bonusPopup, penaltyPopup;
        
        
	/**
	 * Builds the state for the current screen when code is zero or more. Every code, negative ones
	 * included, is then passed on to the superclass a(int).
	 */
	public final void a(int code) {

		if (code >= 0) {
                    
            // Both flags are cleared so that either screen starts with no flight and outside map
            // selection.
            Model.ballInFlight = false;
            GameState.selectingMap = false;
		
            // Both counters restart at 15 ticks on every setup, whichever screen is built.
            introTicks = fadeTicks = 15;
            
			// A non-null timer means a match was set up earlier in the same branch that creates
			// ballController, and a() has not disposed of it since. Its score is therefore saved
			// before the state is rebuilt.
			if (timer != null) {
                                
                                // Saved under level 1, and written only if it beats the stored
                                // value (see saveLevelScore).
                                saveLevelScore(1, ballController.getScore());
			}
			GameState.paused = false;
                        // Screen 0: the menu is built showing ball image 0 and map 0, whatever
                        // GameState.ballIndex and mapIndex hold.
                        if (ScreenManager.getInstance().getCurrentScreen()==0) {
                            GameState.mapChosen = false;
                            
                            mainLayer = new SpriteLayer();
                            
                            menuLayer = new SpriteLayer();
                            
                            // selectBall() appends the ball to menuLayer, which a(Graphics) paints
                            // over mainLayer.
                            ballAnimation = new BallAnimation(menuLayer);
                            
                            ballAnimation.selectBall(0);
                            
                            cloudSprite1 = new AnimatedSprite("/pictures/pfs1.png",
							ImageManager.getInstance().getImage("/pictures/pfs1.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/pfs1.png").getHeight());
                            
                            cloudSprite2 = new AnimatedSprite("/pictures/pfs2.png",
							ImageManager.getInstance().getImage("/pictures/pfs2.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/pfs2.png").getHeight());
                            
                            flagSprite1 = new AnimatedSprite("/pictures/pfs3.png",
							ImageManager.getInstance().getImage("/pictures/pfs3.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/pfs3.png").getHeight());
                            
                            flagSprite2 = new AnimatedSprite("/pictures/pfs3.png",
							ImageManager.getInstance().getImage("/pictures/pfs3.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/pfs3.png").getHeight());
                            
                            // pfs4.png is split into two frames side by side and pfs5.png into two
                            // stacked frames. Each pair of sprites shows one frame of its image
                            // each.
                            pfsSprite4a = new AnimatedSprite("/pictures/pfs4.png",
							ImageManager.getInstance().getImage("/pictures/pfs4.png").getWidth()/2,
							ImageManager.getInstance().getImage("/pictures/pfs4.png").getHeight());
                            pfsSprite4a.showFrame(1);
                            
                            pfsSprite4b = new AnimatedSprite("/pictures/pfs4.png",
							ImageManager.getInstance().getImage("/pictures/pfs4.png").getWidth()/2,
							ImageManager.getInstance().getImage("/pictures/pfs4.png").getHeight());
                            pfsSprite4b.showFrame(0);
                            
                            pfsSprite5a = new AnimatedSprite("/pictures/pfs5.png",
							ImageManager.getInstance().getImage("/pictures/pfs5.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/pfs5.png").getHeight()/2);
                            pfsSprite5a.showFrame(0);
                            
                            pfsSprite5b = new AnimatedSprite("/pictures/pfs5.png",
							ImageManager.getInstance().getImage("/pictures/pfs5.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/pfs5.png").getHeight()/2);
                            pfsSprite5b.showFrame(1);
                            
                            buttonLeft = new AnimatedSprite("/pictures/Button1.png",
							ImageManager.getInstance().getImage("/pictures/Button1.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/Button1.png").getHeight());
                            
                            buttonRight = new AnimatedSprite("/pictures/Button1.png",
							ImageManager.getInstance().getImage("/pictures/Button1.png").getWidth(),
							ImageManager.getInstance().getImage("/pictures/Button1.png").getHeight());
                            
                            // Buttons.png holds two frames. The key handlers set frame 1 to light
                            // a button, and a(Graphics) puts both back to frame 0 after each menu
                            // paint.
                            buttonSmallB = new AnimatedSprite("/pictures/Buttons.png",
							ImageManager.getInstance().getImage("/pictures/Buttons.png").getWidth() /2,
							ImageManager.getInstance().getImage("/pictures/Buttons.png").getHeight());
                            buttonSmallB.showFrame(1);
                            
                            buttonSmallA = new AnimatedSprite("/pictures/Buttons.png",
							ImageManager.getInstance().getImage("/pictures/Buttons.png").getWidth() /2,
							ImageManager.getInstance().getImage("/pictures/Buttons.png").getHeight());
                            buttonSmallA.showFrame(1);
                            // Mirroring lets one image serve as both the left and the right small
                            // button.
                            buttonSmallA.setTransform(Sprite.TRANS_MIRROR);
                            
                            buttonSmallA.setPosition(17, 166);
                            buttonSmallB.setPosition(184, 166);
                            
                            buttonLeft.setPosition(0, 160);
                            buttonRight.setTransform(Sprite.TRANS_MIRROR);
                            // x is the screen width minus the button width, so the button sits
                            // flush with the right edge. With a 240-pixel screen and a 30-pixel
                            // button, x is 210. Both buttons use Button1.png, so their widths
                            // match.
                            buttonRight.setPosition(ScreenSize.getInstance().getWidth() - buttonLeft.getWidth(), 160);
                            
                            cloudSprite1.setPosition(56, 44);
                            cloudSprite2.setPosition(90, 66);
                            flagSprite1.setPosition(54, 0);
                            flagSprite2.setPosition(175, 0);
                            pfsSprite4a.setPosition(200, 29);
                            pfsSprite4b.setPosition(33, 23);
                            pfsSprite5a.setPosition(39, 23);
                            pfsSprite5b.setPosition(33, 88);
                            
                            mainLayer.append(flagSprite1);
                            mainLayer.append(flagSprite2);
                            mainLayer.append(pfsSprite4a);
                            mainLayer.append(pfsSprite4b);
                            mainLayer.append(pfsSprite5a);
                            mainLayer.append(pfsSprite5b);
                            mainLayer.append(buttonSmallA);
                            mainLayer.append(buttonSmallB);
                            mainLayer.append(buttonRight);
                            mainLayer.append(buttonLeft);
                            mainLayer.append(cloudSprite1);
                            mainLayer.append(cloudSprite2);
                            
                            
                            mapPickerLayer = new SpriteLayer();
                            
                            // a(Graphics) paints mapPickerLayer only while a map is being selected,
                            // at offset (63, 100).
                            mapPicker = new MapSelectorSprite(mapPickerLayer);
                            // The map picker starts on map 0 but is only painted once selectingMap
                            // is set.
                            mapPicker.selectMap(0);    
                        }
                        else if (ScreenManager.getInstance().getCurrentScreen()==1) {
                                // Screen 1: fresh match state. The 10-tick delay must elapse
                                // before a held key can start the timer.
                                startDelay=10;
								endWhistleDue = true;
								endGameFlag = gameOver = false;
								
								gameLayer = new SpriteLayer();
								levelLayer = new SpriteLayer();
								handsLayer = new SpriteLayer();
								// The footballer is given gameLayer, which a(Graphics) paints
								// after handsLayer and before levelLayer.
								footballerSprite = new FootballerSprite(gameLayer);
								bonusPopup = new NumberDisplay(levelLayer);
								bonusPopup
										.setDigitImage("/pictures/numbers.png");
								penaltyPopup = new NumberDisplay(levelLayer);
								penaltyPopup
										.setDigitImage("/pictures/numbers2.png");
								// The controller gets levelLayer and the footballer. The two
								// popups registered next receive its score and points.
								ballController = new BallKickController(levelLayer,
												footballerSprite);
								ballController.setScoreListener(bonusPopup);
								ballController.setPointsListener(penaltyPopup);
                                                                // Level and stage are reset to 1 for each match.
                                                                GameState.level = 1;
								GameState.stage = 1;
								// The timer is created paused. handleKeys() starts and unpauses
								// it. Its sprite goes on levelLayer so it is painted with the
								// other counters.
								timer = new MatchTimer(10, 1, 7, 9, 90);
								timer.setPaused(true);
								levelLayer.append(timer.getSprite());
								// The hands are built later by a(Graphics), in the frame that
								// first loads the map background.
								levelBuilder = new LevelBuilder(handsLayer);
                                shadowSprite = new AnimatedSprite("/pictures/Shadow.png",
                                                            ImageManager.getInstance().getImage("/pictures/Shadow.png").getWidth(),
                                                            ImageManager.getInstance().getImage("/pictures/Shadow.png").getHeight());
                                                                
								// Centres the shadow under the footballer's feet. x is the
								// footballer's x plus half its width minus half the shadow width,
								// and y is its bottom minus 10. For a 40×60 footballer at (100,
								// 200) and a 30-pixel shadow, this gives (105, 250).
								shadowSprite.setPosition(footballerSprite.getX()+footballerSprite.getWidth()/2-shadowSprite.getWidth()/2, 
                                                                                        footballerSprite.getY()+footballerSprite.getHeight()-10);                                                                
							}
                            // Set after either branch. a(Graphics) and b() still check the screen
                            // number themselves.
                            initialized=true;
                       
		}
		super.a(code);
	}

    /**
     * Handles a pressed key code after the superclass has seen it, with each pair of codes sharing
     * a case. On screen 1, the pairs 202/221, 204/223 and 206/224 pass 1, 0 and 2 to
     * checkKickHit() unless gameOver is set. On screen 0, 204/223 and 206/224 step the ball or map
     * choice back and forward, and 205/225 enters map selection and then confirms the map.
     */
    public final void b(int key) {
		super.b(key);
		switch (key) {
                    case 202:
                    case 221: {
                        if (ScreenManager.getInstance().getCurrentScreen() == 1 && !gameOver) {
                            ballController.checkKickHit(1);
                            return;
                        }
                        break;
                    }
                    case 204:
                    case 223: {
                        if (ScreenManager.getInstance().getCurrentScreen() == 0) {
                            if (!GameState.selectingMap) {
                                // Wraps below 0 back to 3, giving four balls that match the cases
                                // in BallAnimation.selectBall().
                                if (--GameState.ballIndex == -1) {
                                    GameState.ballIndex = 3;
                                }
                                // Lights the left small button. a(Graphics) resets it to frame 0
                                // after the next menu paint.
                                buttonSmallA.showFrame(1);
                                ballAnimation.selectBall(GameState.ballIndex);
                            } else if (GameState.selectingMap) {
                                if (--GameState.mapIndex == -1) {
                                    GameState.mapIndex = 3;
                                }
                                buttonSmallA.showFrame(1);
                                mapPicker.selectMap(GameState.mapIndex);                                
                            }
                        }
                        if (ScreenManager.getInstance().getCurrentScreen() == 1 && !gameOver) {
                            ballController.checkKickHit(0);
                            return;
                        }
                        break;
                    }
                    case 205:
                    case 225: {
                        if (ScreenManager.getInstance().getCurrentScreen() == 0) {
                            // The first press on the menu only enters map selection. The next
                            // press confirms the map.
                            if (!GameState.selectingMap) {
                                GameState.selectingMap = true;
                                return;
                            }
                            // mapChosen makes the confirmation run once. Later presses while it is
                            // set fall through to break.
                            if (!GameState.mapChosen) {
                                GameState.mapChosen = true;
                                new com.jarbull.efw.manager.a(this, "SETCURRENTLEVEL", "1").a();
                                // If the screen has become 1 after that call, the menu's images,
                                // which only screen 0 paints, are unloaded.
                                if (ScreenManager.getInstance().getCurrentScreen() == 1) {
                                    ImageManager.getInstance().unloadImage("/pictures/BallAnimation.png");
                                            ImageManager.getInstance().unloadImage("/pictures/BallAnimation1.png");
                                            ImageManager.getInstance().unloadImage("/pictures/BallAnimation2.png");
                                            ImageManager.getInstance().unloadImage("/pictures/BallAnimation3.png");
                                            ImageManager.getInstance().unloadImage("/pictures/pfs1.png");
                                            ImageManager.getInstance().unloadImage("/pictures/pfs2.png");
                                            ImageManager.getInstance().unloadImage("/pictures/pfs3.png");
                                            ImageManager.getInstance().unloadImage("/pictures/pfs4.png");
                                            ImageManager.getInstance().unloadImage("/pictures/pfs5.png");
                                            ImageManager.getInstance().unloadImage("/pictures/Button1.png");
                                            ImageManager.getInstance().unloadImage("/pictures/Buttons.png");
                                            ImageManager.getInstance().unloadImage("/pictures/Fon1.png");
                                            ImageManager.getInstance().unloadImage("/pictures/Fon2.png");
                                            ImageManager.getInstance().unloadImage("/pictures/selectMap1.png");
                                            ImageManager.getInstance().unloadImage("/pictures/selectMap2.png");
                                            ImageManager.getInstance().unloadImage("/pictures/selectMap3.png");
                                            ImageManager.getInstance().unloadImage("/pictures/selectMap4.png");                                            					
                                    }
                                return;
                            }
                            break;
                        }
                        // Reached only when the screen is not 0. When the timer reads 90, the
                        // press requests the start whistle. When it reads -1 and no ball is in
                        // flight, the press sets endGameFlag, and b() acts on it.
                        if (ScreenManager.getInstance().getCurrentScreen() == 1) {
                                if (timer.getTimeLeft() == 90) {
                                        startWhistle = true;
                                }
                                if (timer.getTimeLeft() == -1
                                                && timer != null) {
                                        if (!Model.ballInFlight) {
                                                endGameFlag = true;
                                        }
                                }
                        }
                        break;
                    }
                    case 206:
                    case 224: {
                        if (ScreenManager.getInstance().getCurrentScreen() == 0) {
                            if (!GameState.selectingMap) {
                                // Steps forward and wraps 3 to 0, so the four balls cycle 0, 1, 2,
                                // 3, 0.
                                if (++GameState.ballIndex == 4) {
                                    GameState.ballIndex = 0;
                                }
                                buttonSmallB.showFrame(1);
                                ballAnimation.selectBall(GameState.ballIndex);
                            } else if (GameState.selectingMap) {
                                // Map indexes wrap the same way, over the four maps that
                                // LevelBuilder.build() handles.
                                if (++GameState.mapIndex == 4) {
                                    GameState.mapIndex = 0;
                                }
                                buttonSmallB.showFrame(1);
                                mapPicker.selectMap(GameState.mapIndex);
                                
                            }
                        }
                        if (ScreenManager.getInstance().getCurrentScreen() == 1 && !gameOver) {
                            ballController.checkKickHit(2);
                            return;
                        }
                        break;
                    }
                    default:
                        break;
	       }
	}

    /**
     * Polls the held-key bits from the canvas rather than key events. On screen 1, any held key
     * starts and unpauses the timer once startDelay has run out. On screen 0, nothing below the
     * first check runs until introTicks reaches 0.
     */
    private void handleKeys() {
        int keyStates = CanvasManager.getInstance().getCanvas().getKeyStates();

        if (ScreenManager.getInstance().getCurrentScreen() == 1) {
            if (keyStates != 0) {
                if (startDelay <= 0) {
                    // Runs on every poll with a key held after the delay, not only on the first
                    // one.
                    timer.start();
                    timer.setPaused(false);
                }
            }
        }
	if (introTicks <= 0 || ScreenManager.getInstance().getCurrentScreen() != 0) {
            // Left and right only light the matching small button and end processing, so they
            // override fire when pressed with it.
            if ((keyStates & LEFT_PRESSED) != 0) {
                buttonSmallA.showFrame(1);                
                return;
            } else if ((keyStates & RIGHT_PRESSED) != 0) {
                buttonSmallB.showFrame(1);
                return;                
            }
            
            // A kick starts on fire only when up and down are not held, on screen 1, and when
            // neither a kick nor a flight is under way.
            if ((keyStates & UP_PRESSED) == 0 && (keyStates & DOWN_PRESSED) == 0) {
                if ((keyStates & FIRE_PRESSED) != 0) {
                    if (ScreenManager.getInstance().getCurrentScreen()==1) {
                        if (!GameState.kickStarted) {
                            if (!Model.ballInFlight) {
                                GameState.kickStarted = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops references built for the current screen and is called from the midlet's destroy(). On
     * screen 1 it also disposes of the timer, clears ResourceCache and resets ballIndex and
     * mapIndex to 0. With timer now null, the next a(int) saves no score before rebuilding.
     */
    public final void a() {
        if (ScreenManager.getInstance().getCurrentScreen() == 0) {
            menuLayer = null;
            mainLayer = null;            
        }
        if (ScreenManager.getInstance().getCurrentScreen() == 1) {
            mapPickerLayer = null;
            levelLayer = null;
            gameLayer = null;
            bonusPopup = null;
            footballerSprite = null;
            timer.dispose();
            timer = null;
            ResourceCache.getInstance().clear();
            ballAnimation = null;
            ballController = null;
            mapPicker = null;
            GameState.ballIndex = 0;
            GameState.mapIndex = 0;
        }
    }
	
    /**
     * Paints the current screen and does nothing until initialized is set. Keys are polled through
     * handleKeys() on every paint, and twice per paint while a map is being selected.
     */
    public final void a(Graphics graphics) {
        if (this.initialized) {
            if (ScreenManager.getInstance().getCurrentScreen()==0) {
                this.handleKeys();               
                // The two backdrop images are drawn first, under every menu layer.
                graphics.drawImage(ImageManager.getInstance().getImage("/pictures/Fon1.png"), 65, 123, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(ImageManager.getInstance()
                                                .getImage("/pictures/Fon2.png"), 0, 194, Graphics.TOP | Graphics.LEFT);
                if (!GameState.selectingMap) {
                    this.mainLayer.paint(graphics, 0, 0);                    
                    this.menuLayer.paint(graphics, 0, 0);
                    // Both small buttons are reset after painting, so a frame 1 set by a key shows
                    // for exactly one paint.
                    buttonSmallA.showFrame(0);
                    buttonSmallB.showFrame(0);
                } else if (GameState.selectingMap) {
                    if (fadeTicks>0) {
                        fadeTicks--;
                    }
                    this.handleKeys();
                    this.mainLayer.paint(graphics, 0, 0);      
                    this.mapPickerLayer.paint(graphics, 63, 100);                    
                    buttonSmallA.showFrame(0);
                    buttonSmallB.showFrame(0);
                }
            }
            else if (ScreenManager.getInstance().getCurrentScreen()==1) {                    
                this.handleKeys();
                // No background is drawn until a map is confirmed.
                if (GameState.mapChosen) {
                    // The first frame after confirmation finds the background missing, so it loads
                    // it and builds the hands instead of drawing. Later frames draw the
                    // background. For example, mapIndex 2 uses /pictures/backgrnd240x320_2.png.
                    if (ImageManager.getInstance().getImage("/pictures/backgrnd240x320_" + GameState.mapIndex + ".png") == null) {
                        ImageManager.getInstance().loadImage("/pictures/backgrnd240x320_" + GameState.mapIndex + ".png");                        
                        this.levelBuilder.build();                        
                    } else {
                            graphics.drawImage(ImageManager.getInstance().getImage("/pictures/backgrnd240x320_" + GameState.mapIndex + ".png"), 0,
							                        						0, Graphics.LEFT | Graphics.TOP);
                        
                    }
                }
                // Paint order is the shadow, then the layers given to LevelBuilder and
                // FootballerSprite, then the ball, counters, popups and timer on top.
                this.shadowSprite.paint(graphics);
                this.handsLayer.paint(graphics, 0, 0);
                this.gameLayer.paint(graphics, 0, 0);
                this.levelLayer.paint(graphics, 0, 0);
                // While endWhistleDue is set, the first frame with the timer at -1 only plays the
                // long whistle and clears the flag. Later such frames set gameOver, which blocks
                // the kick keys in b(int), and draw the end text.
                if (timer.getTimeLeft() == -1) {
                    if (endWhistleDue) {
                        SoundPlayer.getInstance().play("/res/framework/sounds/whistle_long.mid");
                        endWhistleDue = false;
                    } else {
                        // Clearing ballInFlight on every such frame stops b() from advancing the
                        // kick or moving the ball.
                        Model.ballInFlight = false;                        
                        this.gameOver = true;
                        FontManager.getInstance().setFont(FontManager.getInstance().getFont("forEndGame"));
                        // Each text position is an offset from the screen centre. On a 240×320
                        // screen, the first line starts at (80, 100).
                        FontManager.getInstance().drawString(graphics, "TIME IS OUT", ScreenSize.getInstance().getWidth() / 2 - 40, ScreenSize.getInstance().getHeight() / 2 - 60);
                        FontManager.getInstance().drawString(graphics, "WATCH YOU SCORE", ScreenSize.getInstance().getWidth() / 2 - 70, ScreenSize.getInstance().getHeight() / 2 - 40);
                        FontManager.getInstance().drawString(graphics, "PRESS FIRE KEY", ScreenSize.getInstance().getWidth() / 2 - 60, ScreenSize.getInstance().getHeight() / 2 - 20);                    
	            }
                } 
            }
        }
    }	
    
    /**
     * Advances game state by one tick once initialized is set. Screen 0 counts down introTicks and
     * spins the ball until a map is chosen. Screen 1 counts down startDelay, plays a pending start
     * whistle, and leaves when endGameFlag is set. Otherwise it steps, in this order, the kick,
     * the popups, the ball flight, the ball-down animation, the cooldown and the footballer's
     * movement.
     */
    public final void b() {
            if (this.initialized) {
                if (ScreenManager.getInstance().getCurrentScreen()==0) {
                    if (introTicks>0) {
                        introTicks--;
                    }
                    if (!GameState.mapChosen) {
                        this.ballAnimation.nextFrame();
                    }
                }
                else if (ScreenManager.getInstance().getCurrentScreen()==1) {
                    if (startDelay>0) {
                        startDelay--;
                    }
                    if (this.startWhistle) {
                            SoundPlayer.getInstance().play("/res/framework/sounds/whistle_long.mid");                        
                            startWhistle = false;
                    }
                    if (this.endGameFlag) {
                        
                            // Saving before totalScore() reads the settings back means a new best
                            // for level 1 is included in the total.
                            saveLevelScore(1, ballController.getScore());
                            
                            // The sum over all saved levels is handed to screen 0 before the menu
                            // is opened.
                            ScreenManager.getInstance().getScreen(0).setScore(totalScore());
                            
                            ScreenManager.getInstance().getScreen(0).refresh();
                            
                            new com.jarbull.efw.manager.a(this, "OPENMENU", "endGame").a();
                            // Returning skips every later match step in this tick.
                            return;
                    }
                    // When kickStarted and ballInFlight are both set, advanceKick() runs here and
                    // again below, so it runs twice in one tick.
                    if (GameState.kickStarted) {
                            ballController.updateBounce();
                            ballController.advanceKick();
                    }
                    if (bonusPopup != null) {
                            this.bonusPopup.animate();
                            this.bonusPopup.refresh();
                    }
                    if (penaltyPopup != null) {
                            this.penaltyPopup.animate();
                            this.penaltyPopup.refresh();
                    }
                    if (Model.ballInFlight) {
                            ballController.advanceKick();
                            levelBuilder.animateHands();                            
                            // Keys are polled again during flight, so fire and the arrow buttons
                            // still register between paints.
                            this.handleKeys();
                            ballController.moveBallAfterKick();
                    }
                    if (Model.ballDownPlaying) {
                            ballController.advanceBallDown();
                    }
                    // Counts down by one per tick and stops at 0.
                    if (Model.kickCooldown > 0) {
                            Model.kickCooldown--;
                    }
                    // While the footballer moves, the shadow is re-centred with the same formula
                    // that a(int) uses.
                    if (Model.footballerMoving) {
                            footballerSprite.updateFrame();
                            if (footballerSprite != null) {
                                    footballerSprite.moveTowardSector();
                                    
                                    int x = footballerSprite.getX()+footballerSprite.getWidth()/2-shadowSprite.getWidth()/2;                                    
                                    int y = footballerSprite.getY()+footballerSprite.getHeight()-10;  
                                    shadowSprite.setPosition(x, y);
                            }
                    }
                }
            }

    }

    /**
     * Keeps the best score for each level under the key "scorelevel" followed by the index. The
     * value from setting.a(key) is parsed, and if parsing throws, currentScore stays 0. For
     * example, with a stored "120", a score of 95 writes nothing, while a score of 150 passes a
     * new record holding "150".
     */
    private static void saveLevelScore(int levelindex, int score) {
        ag setting = EMidlet.getInstance().getSettings();
        String scoreString = "scorelevel" + levelindex;
        int currentScore = 0;
        try {
		currentScore = Integer.parseInt(setting.a(scoreString));
        } catch (Exception e) {
        }
        if (score > currentScore) {
            setting.a(new SettingRecord(scoreString, Integer.toString(score)));
        }
    }
    
    /**
     * Adds up the parsed values for keys scorelevel1 through scorelevel16. Any value that fails to
     * parse adds nothing. For example, if only scorelevel1 holds "150", the total is 150.
     */
    private static int totalScore() {
        ag settings = EMidlet.getInstance().getSettings();
        int total = 0;
        for (int i = 1; i < 17; i++) {
        try {
            total += Integer.parseInt(settings.a("scorelevel" + i));
        } catch (Exception e) {
            }
        }
        return total;
    }
}
