package app.soccer;

import java.util.Timer;

import unnamed.AnimatedSprite;
import unnamed.DigitWriter;
import unnamed.FixedPoint;
import unnamed.GameState;
import unnamed.GameUtils;
import unnamed.ImageStore;
import unnamed.LayerStage;
import unnamed.Model;
import unnamed.NumberDisplay;
import unnamed.PointsPopup;
import unnamed.SectorLayout;
import unnamed.TimerRegistry;

/**
 * Runs the ball for one footballer: the bounce between kicks, the hit windows, the kick arc toward
 * the chosen sector, the landing, and the score, attempt and bonus counters on the stage.
 */
public final class BallKickController {

	/**
	 * The ball's x position in FixedPoint form. It is resynced from the sprite
	 * whenever the ball is snapped, and kickSpeedStep is added to it on each flight tick.
	 */
	private int fixedX;
	/**
	 * Pixels per tick on screen, where negative means upward. Gravity is added before each move.
	 */
	private int velocityY;
	private int gravity = 1;
	private AnimatedSprite ballSprite;
	private AnimatedSprite kickAnimation;
	private AnimatedSprite ballDownAnimation;
	private FootballerSprite footballer;
	/**
	 * Horizontal FixedPoint step per tick during a kick. The direction comes from kickDirection,
	 * not from the sign of this value.
	 */
	private int kickSpeedStep;
	private int[] ballFrames;
	private int[] ballDownFrames;
	private LayerStage stage;
	/**
	 * Target sector minus previous sector, so -2 to 2 for sectors 0 to 2. moveBallAfterKick
	 * handles only those five values.
	 */
	private int kickDirection = 0; // top sektore mu ? yoksa sekter vurusunu mu secmis bak sa mi ?
	private NumberDisplay scoreDisplay;
	private NumberDisplay attemptDisplay;
	private NumberDisplay bonusDisplay;
	private int score = 0;		//puan 
	/**
	 * Kicks in the current streak. It picks the bonus tier and drops back to 0 when the ball
	 * lands.
	 */
	private int attempts;
	private int[] scoreDigits;
	private int[] attemptDigits;
	private int[] bonusDigits;
	private int bonusValue = 100;
	private PointsPopup scoreListener;
	private PointsPopup pointsListener;
	private boolean ballReleased;

	//============================================================================================
	// Initialization
	//=============================================================================================

	public BallKickController(LayerStage gameStage, FootballerSprite footballer) {
		this.stage = gameStage;
		this.footballer = footballer;
		ballSprite = new AnimatedSprite("/pictures/ball.png", ImageStore.getInstance()
				.getImage("/pictures/ball.png").getWidth() / 12, ImageStore.getInstance()
				.getImage("/pictures/ball.png").getHeight());

		// GameState.ballIndex must be 0 to 3, or both frame arrays stay null. Each pose owns three
		// frames of the 12-frame ball sheet, each listed twice so a frame lasts two ticks. It also
		// owns seven frames of the 28-frame ball-down sheet; pose 2, for example, uses 7 to 13.
		switch (GameState.ballIndex) {
		// hangi baþý kullanýyor ise topu ordan kaldýrýp gönderir
		case 0:
			ballFrames = new int[] { 0, 0, 1, 1, 2, 2 };
			ballDownFrames = new int[] { 0, 1, 2, 3, 4, 5, 6 };
			break;
		case 1:
			ballFrames = new int[] { 6, 6, 7, 7, 8, 8 };
			ballDownFrames = new int[] { 14, 15, 16, 17, 18, 19, 20 };
			break;
		case 2:
			ballFrames = new int[] { 3, 3, 4, 4, 5, 5 };
			ballDownFrames = new int[] { 7, 8, 9, 10, 11, 12, 13 };
			break;
		case 3:
			ballFrames = new int[] { 9, 9, 10, 10, 11, 11 };
			ballDownFrames = new int[] { 21, 22, 23, 24, 25, 26, 27 };
			break;
		}

		ballSprite.setFrameSequence(ballFrames);

		// Centers the ball on sector 1 with its bottom level with the footballer's feet, at
		// points[0][1] plus his height.
		ballSprite.setPosition(SectorLayout.points[1][0] - ballSprite.getWidth() / 2, SectorLayout.points[0][1]
				+ this.footballer.getHeight() - ballSprite.getHeight());

		

		// Must follow the placement so the fixed-point x matches the sprite.
		fixedX = FixedPoint.toFixed(ballSprite.getX());

		kickAnimation = new AnimatedSprite("/pictures/Kick.png", ImageStore.getInstance()
				.getImage("/pictures/Kick.png").getWidth() / 6, ImageStore.getInstance()
				.getImage("/pictures/Kick.png").getHeight());
		kickAnimation.setFrame(0);
		// Six sheet frames, each held for two ticks, so the kick effect lasts 12 advanceKick
		// calls.
		int[] frames1 = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5 };
		kickAnimation.setFrameSequence(frames1);
		kickAnimation.setVisible(false);

		ballDownAnimation = new AnimatedSprite("/pictures/BallDown.png", ImageStore
				.getInstance().getImage("/pictures/BallDown.png").getWidth() / 28, ImageStore
				.getInstance().getImage("/pictures/BallDown.png").getHeight());
		ballDownAnimation.setFrame(0);
		ballDownAnimation.setFrameSequence(ballDownFrames);
		ballDownAnimation.setVisible(false);

		scoreDisplay = new NumberDisplay(10, 1, "/pictures/timerNumber.png", ImageStore
				.getInstance().getImage("/pictures/timerNumber.png").getWidth() / 10, ImageStore
				.getInstance().getImage("/pictures/timerNumber.png").getHeight());
		attemptDisplay = new NumberDisplay(10, 1, "/pictures/timerNumber.png", ImageStore
				.getInstance().getImage("/pictures/timerNumber.png").getWidth() / 10, ImageStore
				.getInstance().getImage("/pictures/timerNumber.png").getHeight());
		bonusDisplay = new NumberDisplay(10, 1, "/pictures/timerNumber.png", ImageStore
				.getInstance().getImage("/pictures/timerNumber.png").getWidth() / 10, ImageStore
				.getInstance().getImage("/pictures/timerNumber.png").getHeight());
		scoreDisplay.setPosition(110, 300);
		attemptDisplay.setPosition(153, 300);
		bonusDisplay.setPosition(175, 300);

		scoreDigits = GameUtils.toDigits(0);
		attemptDigits = GameUtils.toDigits(0);
		// Starts at 3, the attempt count that closes the first bonus tier in launchBall.
		bonusDigits = GameUtils.toDigits(3);

		DigitWriter.write(scoreDisplay, scoreDigits);
		DigitWriter.write(attemptDisplay, attemptDigits);
		DigitWriter.write(bonusDisplay, bonusDigits);

		stage.add(scoreDisplay);		//tahtaya yazdýrma iþlemi
		stage.insert(scoreDisplay, 0);

		stage.add(attemptDisplay);
		stage.insert(attemptDisplay, 0);

		stage.add(bonusDisplay);
		stage.insert(bonusDisplay, 0);
		stage.add(ballDownAnimation);
		stage.add(ballSprite);

		stage.add(kickAnimation);
		stage.insert(kickAnimation, 0);
	}

	//================================================================
	// bounces ball back to the ground after dropping from head, knees
	//================================================================
	public final void updateBounce() // ekrana topun dusmesi
	{


		
		// The floor is points[1][1] plus the footballer's height. The test uses the next position,
		// so the ball is snapped onto the floor instead of passing it.
		if (ballSprite.getY() + velocityY + ballSprite.getHeight() > SectorLayout.points[1][1]
				+ this.footballer.getHeight()) 		//eðer top sektorden asagi dusuyor ise
		{

			// topun yere carpip ziplamasi
			ballSprite.setPosition(ballSprite.getX(), SectorLayout.points[1][1]
					+ this.footballer.getHeight() - ballSprite.getHeight());
			fixedX = FixedPoint.toFixed(ballSprite.getX());
			// Relaunches the ball upward. With gravity 1 it rises 19 + 18 + ... + 1 = 190 pixels
			// over 19 ticks before falling.
			velocityY = -20;
			GameState.kickStarted = false;

			if (ballReleased) {
				// when ball hits the ground after kick
				ballSprite.setVisible(false);
				ballSprite.setFrame(0);
				Model.ballDownPlaying = true;
				ballDownAnimation.setVisible(true);
				// The two half-height terms cancel, so the splash is centered on the ball
				// horizontally and starts 2 pixels above its top.
				ballDownAnimation.setPosition(ballSprite.getX() + ballSprite.getWidth() / 2
						- ballDownAnimation.getWidth() / 2, ballSprite.getY()
						+ ballDownAnimation.getHeight() / 2 - ballDownAnimation.getHeight()
						/ 2 - 2);
			}
		} else {
			// Any tick spent in the air marks the ball as released, so the next floor contact
			// plays the ball-down animation. advanceBallDown clears the flag again.
			ballReleased = true;
			velocityY += gravity;
			ballSprite.move(0, velocityY);
			Model.previousSectorNumber = 1;
		}
	}

	//================================================================
	// checkKickHit kicks the ball when it is near the chosen sector
	//================================================================
	public final void checkKickHit(int sector)	//hangi vurus yaptý ise ona gore animasyon yapýlmasý 
	{
		// bonus 20 düseni ekrana yazdirmak , 20 sari , 20 sol sag , 20 yukari ve
		if (ballSprite.getY() + ballSprite.getHeight() + 10 < this.footballer
				.getY()) {
			// The penalty applies on every call while the ball's bottom is more than 10 pixels
			// above the footballer's top. It applies only while at least 20 remains, so the score
			// never goes negative here. pointsListener must be set before this runs.
			if (score >= 20) {
				// top ekran üzerindeyken sudaprete ise 20 - cak
				this.pointsListener.show(20, ballSprite.getX() + 20, ballSprite
						.getY());
				score -= 20;
				scoreDigits = GameUtils.toDigits(score);
				DigitWriter.write(scoreDisplay, scoreDigits);
				stage.add(scoreDisplay);
				stage.insert(scoreDisplay, 0);
			}
		}

		// Hit window: the ball's bottom lies inside the footballer's height, with his top edge
		// included and his bottom edge excluded.
		if (ballSprite.getY() + ballSprite.getHeight() < this.footballer
				.getY()
				+ this.footballer.getHeight()
				&& ballSprite.getY() + ballSprite.getHeight() >= this.footballer
						.getY()) {
			if (sector == Model.sectorNumber) 	//hangi sektore yakinligina bak
					{
				System.out.println("ballX1111 -" + ballSprite.getX());

				// Per-sector x windows, all bounds exclusive: sector 0 below 70, sector 1 from 106
				// to 129, sector 2 from 136 to 179.
				if (Model.sectorNumber == 0 && ballSprite.getX() < 70) // sol
														// sektore
														// gidilmek
														// istendi
														// ise
				{
					launchBall();						
				} else if (Model.sectorNumber == 1 && ballSprite.getX() > 105
						&& ballSprite.getX() < 130) // yan sektore
													// gidilmek
													// istendi ise
				{
					launchBall();
				} else if (Model.sectorNumber == 2 && ballSprite.getX() > 135
						&& ballSprite.getX() < 180) {
					launchBall();
				}
			}
		}
	}

	//================================================================
	// launchs ball after hit with head or knees
	//================================================================

	private void launchBall() { //hangi sektore top nehadar gidecek ona sonra kicklenmesi gereken youktaki topa bagli
		// While the cooldown is positive, a hit inside the window does nothing, not even score.
		if (Model.kickCooldown > 0) {		//baþka istekleri varsa 
			return; 	//yeni istegi iptal
		}

		// Set to 2 only for the arc formula below; the real horizontal step replaces it further
		// down.
		kickSpeedStep = FixedPoint.toFixed(2); // degisken kac olunmasý sonraki yol durumuna gore yeni yolu
										// degiþkeni kacinci verirse o sektore gider

		footballer.chooseSector();

		// By this point chooseSector has saved the old sector and rolled the new one, and both
		// sideRange and kickDirection below depend on that.
		int velocity = GameUtils.randomBetween(55, 80);	// hizin durduðu yol
		// Integer arithmetic with gravity 1, s = FixedPoint.toInt(kickSpeedStep) = 2, and gap d
		// from the ball to points[1][1] plus the footballer's height: vy = -(v/4 - 2d/v) - 1. For
		// v = 60 and d = 100 this gives -(15 - 3) - 1 = -13.
		velocityY = -1
				* (gravity * velocity / (2 * FixedPoint.toInt(kickSpeedStep)) - FixedPoint
						.toInt(kickSpeedStep)
						* (SectorLayout.points[1][1] + footballer.getHeight() - ballSprite
								.getY()) / velocity) - gravity;

		// Replays the flight in the same order as moveBallAfterKick, speed first and then
		// position, counting ticks until the ball passes the rest line. kickRange stays 0 if the
		// ball already starts below that line.
		int kickRange = 0;
		int ballX = ballSprite.getX();
		int ballY = ballSprite.getY();
		int vY = velocityY;
		while (ballY <= SectorLayout.points[0][1] + footballer.getHeight()
				- ballSprite.getHeight()) {
			// kac cicik verildi ise ona gore sorgulama yapan yol boyunu bulan
			kickRange += 1;
			vY += 1;
			ballY += vY;
		}

		int sideRange = Math.abs(ballX
				- (SectorLayout.points[Model.sectorNumber][0] - ballSprite.getWidth() / 2));
		// If the distance is under 30 pixels or no ticks were counted, the ball gets no sideways
		// step, and the division below never sees zero.
		if (kickRange == 0 || sideRange < 30) {
			kickSpeedStep = 0;
		} else {
			// For example, 90 pixels over 30 ticks gives 3 pixels per tick in FixedPoint.
			kickSpeedStep = FixedPoint.divide(FixedPoint.toFixed(sideRange), FixedPoint
					.toFixed(kickRange));
		}

		Model.ballInFlight = true;
		ballReleased = true;
		if (Model.ballInFlight) {

			// Computed after chooseSector, so it compares the new target with the sector just
			// left.
			kickDirection = Model.sectorNumber - Model.previousSectorNumber;

			// A ball in the upper half of the footballer gets head poses 0 to 4; the lower half
			// gets knee poses 5 to 12. A ball exactly at the midpoint counts as a head hit.
			if (ballSprite.getY() + ballSprite.getHeight() >= footballer
					.getY()
					&& ballSprite.getY() + ballSprite.getHeight() <= footballer
							.getY()
							+ footballer.getHeight()
							/ 2) {
				// kafa vurusu
				int pose = GameUtils.randomBetween(0, 4);
				this.footballer.setPose(pose);
			} else if (ballSprite.getY() + ballSprite.getHeight() >= footballer
					.getY()
					+ footballer.getHeight() / 2
					&& ballSprite.getY() + ballSprite.getHeight() <= footballer
							.getY()
							+ footballer.getHeight()) {          //2. animasyon
				// diz vurusu	
				int pose = GameUtils.randomBetween(5, 12);
				this.footballer.setPose(pose);
			}

			Timer timer = new Timer();
			TimerRegistry.getInstance().register(timer);

			// Ticks every 40 ms, which is 25 per second, on the Timer's own background thread
			// rather than the caller's.
			timer.schedule(new FrameTicker(this), 0, 40);
		}
		// update score in case hit successful
		Model.kickCooldown = 10; // further kicks are ignored while this is above zero
		// basarili olursa vurayý
		if (attempts < 3) {
			bonusDigits = GameUtils.toDigits(3);
			bonusValue = 100;
		} else if (attempts < 5) {
			bonusDigits = GameUtils.toDigits(5);			//kac atis yaptý ise ona gore puan ekler
			bonusValue = 300;
		} else if (attempts < 10) {
			bonusDigits = GameUtils.toDigits(10);
			bonusValue = 500;
		} else if (attempts < 21) {
			bonusDigits = GameUtils.toDigits(21);
			bonusValue = 1000;
		} else if (attempts < 35) {
			bonusDigits = GameUtils.toDigits(35);
			bonusValue = 2100;
		} else if (attempts < 50) {
			bonusDigits = GameUtils.toDigits(50);
			bonusValue = 3500;
		} else if (attempts < 100) {
			bonusDigits = GameUtils.toDigits(100);
			bonusValue = 5000;
		}

		// The tier comes from the attempt count before this kick is counted. Attempts 0 to 2 give
		// 100, 3 to 4 give 300, 5 to 9 give 500, 10 to 20 give 1000, 21 to 34 give 2100, 35 to 49
		// give 3500, and 50 to 99 give 5000. The display shows the count that ends each tier. From
		// 100 on no branch matches, so the last tier's values stay. scoreListener must be set
		// before the first kick.
		score += bonusValue;

		DigitWriter.write(bonusDisplay, bonusDigits);
		stage.remove(bonusDisplay);
		stage.add(bonusDisplay);
		stage.insert(bonusDisplay, 0);

		// update points for re-render
		this.scoreListener.show(bonusValue, ballSprite
				.getX(), ballSprite.getY());

		// Counted only after the bonus is chosen, so the first kick of a streak earns the tier for
		// 0 attempts.
		attempts++;
		scoreDigits = GameUtils.toDigits(score);
		attemptDigits = GameUtils.toDigits(attempts);

		DigitWriter.write(scoreDisplay, scoreDigits);
		DigitWriter.write(attemptDisplay, attemptDigits);

		stage.remove(scoreDisplay);
		stage.add(scoreDisplay);
		stage.insert(scoreDisplay, 0);

		stage.remove(attemptDisplay);
		stage.add(attemptDisplay);
		stage.insert(attemptDisplay, 0);

		kickAnimation.setFrame(0);
		kickAnimation.setPosition(ballSprite.getX(), ballSprite.getY());
		kickAnimation.setVisible(true);

		GameState.kickStarted = false;
	}

	//================================================================
	// attach observers for observing state of the model
	//================================================================
	public final void setScoreListener(PointsPopup listener) {
		this.scoreListener = listener;
	}

	//================================================================
	// attach observers for observing state of the model
	//================================================================
	public final void setPointsListener(PointsPopup listener) {
		this.pointsListener = listener;
	}

	//================================================================
	// selects the footballer pose for the kick direction
	//================================================================

	public final void selectFootballerFrame() {
		// A positive direction walks right and a negative one left. From 10 attempts on, the pose
		// is picked at random between the walk and pose 13 (right) or 14 (left). With direction 0
		// no pose changes, but the moving flag is still raised.
		if (kickDirection > 0) // yakin sektora gidecek ise 3 sektor olabilir 
		{
			if (attempts < 10) {
				this.footballer.setPose(16);
			} else {

				int pose = GameUtils.randomChoice(new int[] { 13, 16 });
				this.footballer.setPose(pose);
			}
		} else if (kickDirection < 0) {
			if (attempts < 10) {
				this.footballer.setPose(17);
			} else {

				int pose = GameUtils.randomChoice(new int[] { 14, 17 });
				this.footballer.setPose(pose);
			}
		}

		// moveTowardSector clears this when the footballer reaches the target, and at once when
		// the target equals the previous sector.
		Model.footballerMoving = true;
	}

	//================================================================
	//  ball moves away from footballer after kick occurs
	//================================================================
	public final void moveBallAfterKick() {

		// The five branches differ only in sign: 1 and 2 move right, -1 and -2 move left, and 0
		// still adds kickSpeedStep. Flight ends when the next step would reach points[1][1] plus
		// the footballer's height. Any other kickDirection leaves ballInFlight unchanged.
		if (kickDirection == 2) {
			
			
			if (ballSprite.getY() + ballSprite.getHeight() + velocityY < SectorLayout.points[1][1]
					+ this.footballer.getHeight()) {
				velocityY += gravity;
				ballSprite.move(0, velocityY);
				fixedX += kickSpeedStep;
				ballSprite.setPosition(FixedPoint.toInt(fixedX), ballSprite
						.getY());
			} else {
				Model.ballInFlight = false;
			}

		} else if (kickDirection == 1) {
			
		

			

			if (ballSprite.getY() + ballSprite.getHeight() + velocityY < SectorLayout.points[1][1]
					+ this.footballer.getHeight()) {
				velocityY += gravity;
				ballSprite.move(0, velocityY);
				fixedX += kickSpeedStep;
				ballSprite.setPosition(FixedPoint.toInt(fixedX), ballSprite
						.getY());
			} else {
				Model.ballInFlight = false;
			}

		} else if (kickDirection == 0) 		//yaninda vursun
		{				
			
			if (ballSprite.getY() + ballSprite.getHeight() + velocityY < SectorLayout.points[1][1]
					+ this.footballer.getHeight()) {
				velocityY += gravity;
				ballSprite.move(0, velocityY);
				fixedX += kickSpeedStep;
				ballSprite.setPosition(FixedPoint.toInt(fixedX), ballSprite
						.getY());
			} else {
				Model.ballInFlight = false;
			}
		} else if (kickDirection == -1) {
			
			if (ballSprite.getY() + ballSprite.getHeight() + velocityY < SectorLayout.points[1][1]
					+ this.footballer.getHeight()) {
				velocityY += gravity;	//yercekimi kadar asagi dusmeli
				ballSprite.move(0, velocityY);
				fixedX -= kickSpeedStep;
				ballSprite.setPosition(FixedPoint.toInt(fixedX), ballSprite
						.getY());
			} else {
				Model.ballInFlight = false;
			}
		} else if (kickDirection == -2) {
			
			if (ballSprite.getY() + ballSprite.getHeight() + velocityY < SectorLayout.points[1][1]
					+ this.footballer.getHeight()) {
				velocityY += gravity;
				ballSprite.move(0, velocityY);
				fixedX -= kickSpeedStep;
				ballSprite.setPosition(FixedPoint.toInt(fixedX), ballSprite
						.getY());
			} else {
				Model.ballInFlight = false;
			}
		}

		// ball has landed: the streak is reset and the landing animation starts
		if (Model.ballInFlight == false) {
			// Landing ends the streak: attempts and the bonus drop to 0, while the score stays.
			attempts = 0;
			bonusValue = 0;
			// Puts the ball back on the rest line at points[0][1], the same height the constructor
			// uses.
			ballSprite.setPosition(ballSprite.getX(), SectorLayout.points[0][1]
					+ this.footballer.getHeight() - ballSprite.getHeight());
			if (ballReleased) {
				ballSprite.setVisible(false);
				Model.ballDownPlaying = true;
				ballDownAnimation.setVisible(true);
				ballDownAnimation.setPosition(ballSprite.getX() + ballSprite.getWidth() / 2
						- ballDownAnimation.getWidth() / 2, ballSprite.getY()
						+ ballDownAnimation.getHeight() / 2 - ballDownAnimation.getHeight()
						/ 2 - 2);

				ballSprite.setFrame(0);
			}
			attemptDigits = GameUtils.toDigits(attempts);
			DigitWriter.write(attemptDisplay, attemptDigits);
			stage.add(attemptDisplay);
			stage.insert(attemptDisplay, 0);
		}
	}

	//================================================================
	//  advance ball frame in ball falling animation
	//================================================================

	public final void advanceBallDown() {
		// advance frame of ball when after kick
		if (ballDownAnimation.getFrame() == ballDownAnimation.getFrameSequenceLength() - 1) {
			// For a seven-frame sequence this is reached on the 7th call. Clearing ballReleased
			// means only a new flight replays the splash.
			ballDownAnimation.setVisible(false);
			ballDownAnimation.setFrame(0);
			ballSprite.setVisible(true);
			Model.ballDownPlaying = false;
			ballReleased = false;

		} else {
			ballDownAnimation.nextFrame();
		}
	}

	//================================================================
	//  advance ball frame in ball kick animation
	//================================================================

	public final void advanceKick() {
		// advance ball frame in case of kick
		if (kickAnimation.getFrame() == kickAnimation.getFrameSequenceLength() - 1) {
			// The kick effect is hidden but left on its last frame; launchBall rewinds it to 0
			// before showing it again.
			kickAnimation.setVisible(false);
		} else {
			kickAnimation.nextFrame();
		}

		// advance frame of real ball after kick
		ballSprite.nextFrame();
	}

	//================================================================
	//  get current score
	//================================================================

	public final int getScore() {
		return score;
	}

	// gives the frame ticker access to the footballer
	static FootballerSprite getFootballer(BallKickController controller) {
		return controller.footballer;
	}
}
