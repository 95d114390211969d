/*
 * Tests drive a live Processing sketch from JUnit. Each test starts a fresh sketch, waits for its
 * first frames, then stops the animation loop so it can set fields, fake key events and call the
 * draw steps by hand without the loop racing it. Tests about the end of a game restart the loop
 * and watch frameCount stop rising. The tests share only the sketch field, which start creates and
 * close disposes of.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;

/** Runs the real sketch as its main does, pauses its loop and drives it by keys and its draw methods. */
public class PeliTest {

	peli sketch;

	@Before
	public void start() throws Exception {
		sketch = new peli();
		// runSketch starts the given instance on its own thread, so the test must wait for frames
		// instead of assuming setup has finished.
		PApplet.runSketch(new String[] {"--bgcolor=#FFFFFF", "peli"}, sketch);
		// Polls every 50 ms, at most 200 times (about ten seconds), until three frames are drawn,
		// so setup is done before any test reads or changes state.
		for (int t = 0; t < 200 && sketch.frameCount < 3; t++) Thread.sleep(50);
		assertTrue("the sketch did not start", sketch.frameCount >= 3);
	}

	@After
	public void close() {
		sketch.frame.dispose();
		sketch.dispose();
	}

	void pause() throws Exception {
		sketch.noLoop();
		Thread.sleep(150); // lets a frame already begun finish
	}

	/**
	 * keyPressed takes no arguments, so the key goes in through the sketch's key and keyCode
	 * fields first.
	 */
	void press(char key, int keyCode) {
		sketch.key = key;
		sketch.keyCode = keyCode;
		sketch.keyPressed();
	}

	void release(char key, int keyCode) {
		sketch.key = key;
		sketch.keyCode = keyCode;
		sketch.keyReleased();
	}

	/** Puts enemy i with the given type at (300, about 100) and bullet 0 on it, then runs drawLevel. */
	void hit(int i, int type) {
		placeHit(i, type);
		sketch.drawLevel();
	}

	void placeHit(int i, int type) {
		peli.Enemy e = sketch.enemies[i];
		e.type = type;
		e.x = 300;
		e.starty = 100;
		peli.Bullet b = sketch.bullets[0];
		b.alive = true;
		// The bullet sits 20 right of and 30 below the enemy's (300, 100), a spot the tests expect
		// drawLevel to count as a hit.
		b.x = 320;
		b.y = 130;
	}

	/** Puts enemy i on the player standing at the left edge. */
	void touch(int i) {
		sketch.enemies[i].x = 10;
		sketch.enemies[i].starty = 240;
	}

	/** Lets the animation loop run until the game ends, then checks that no more frames are drawn. */
	void runUntilStopped() throws Exception {
		sketch.loop();
		// Waits up to 100 polls of 50 ms for a nonzero gameover, gives 200 ms for the last frame,
		// then compares two frame counts taken 300 ms apart.
		for (int t = 0; t < 100 && sketch.gameover == 0; t++) Thread.sleep(50);
		Thread.sleep(200);
		int frames = sketch.frameCount;
		Thread.sleep(300);
		assertEquals("the loop did not stop", frames, sketch.frameCount);
	}

	void assertRunning() throws Exception {
		int frames = sketch.frameCount;
		Thread.sleep(300);
		assertTrue("the loop is not running", sketch.frameCount > frames);
	}

	@Test
	public void startSpawnsFiveEnemiesAndLoadsEverything() throws Exception {
		assertRunning();
		pause();
		assertEquals(5, sketch.enemy_count_current);
		for (int i = 0; i < 5; i++) assertTrue(sketch.enemies[i].alive);
		assertEquals(0, sketch.score);
		assertEquals(0, sketch.lives);
		assertEquals(0, sketch.gameover);
		assertNotNull(sketch.music);
		assertNotNull(sketch.laser);
		assertNotNull(sketch.hit);
		assertEquals(30, sketch.player_stand.width);
		assertEquals(45, sketch.player_w6.height);
		assertNotNull(sketch.font);
	}

	@Test
	public void walkStaysOnScreenAndJumpLands() throws Exception {
		pause();
		press('d', 68);
		sketch.drawPlayer();
		// One step with d held moves x from 0 by player_speed, 300 steps pin it at the right limit
		// 605, and a brings it back to 0.
		assertEquals(sketch.player_speed, sketch.player_x, 0.001);
		for (int f = 0; f < 300; f++) sketch.drawPlayer();
		assertEquals(605, sketch.player_x, 0.001);
		release('d', 68);
		press('a', 65);
		for (int f = 0; f < 300; f++) sketch.drawPlayer();
		assertEquals(0, sketch.player_x, 0.001);
		release('a', 65);

		// Arrow keys arrive coded: key is CODED and keyCode names the arrow.
		press((char) PApplet.CODED, PApplet.UP);
		sketch.drawPlayer();
		release((char) PApplet.CODED, PApplet.UP);
		assertTrue(sketch.player_y < sketch.player_base);
		// Steps until player_jumping is back to 0, capped at 200 frames, and expects a landing at
		// y 270.
		for (int f = 0; f < 200 && sketch.player_jumping != 0; f++) sketch.drawPlayer();
		assertEquals(270, sketch.player_y, 0.001);
	}

	@Test
	public void shotsHitScoreCombineAndKill() throws Exception {
		pause();
		press(' ', 32);
		release(' ', 32);
		sketch.drawBullets();
		int flying = 0;
		for (peli.Bullet b : sketch.bullets) if (b.alive) flying++;
		assertEquals(1, flying);
		assertEquals(sketch.player_y + 8, sketch.bullets[0].starty, 0.001);

		hit(0, 5); // the first hit of a game, on enemy 0, starts no combo
		assertEquals(0, sketch.combo);
		// The type 5 hit expects type 3 and 560 points, and a second hit on the same enemy expects
		// combo 1 and 672 more.
		assertEquals(3, sketch.enemies[0].type);
		assertEquals(560, sketch.score);
		assertFalse(sketch.bullets[0].alive);
		hit(0, 3);
		assertEquals(1, sketch.combo);
		assertEquals(560 + 672, sketch.score);
		hit(0, 1);
		assertFalse(sketch.enemies[0].alive);
		assertTrue(sketch.enemies[0].falling);
		// Killing enemy 0 is expected to raise the spawn count from 5 to 6 or 7.
		assertTrue(sketch.enemy_count_current == 6 || sketch.enemy_count_current == 7);
	}

	@Test
	public void touchingAnEnemyCostsALifeThenEndsTheGame() throws Exception {
		pause();
		// With one life a touch leaves 0 and play goes on; a second touch at 0 is expected to end
		// the game with gameover 1.
		sketch.lives = 1;
		touch(1);
		sketch.drawLevel();
		assertEquals(0, sketch.lives);
		assertTrue(sketch.enemies[1].falling);
		assertEquals(0, sketch.gameover);

		touch(2);
		runUntilStopped();
		assertEquals(1, sketch.gameover);
	}

	@Test
	public void shootingTheLastEnemyWins() throws Exception {
		pause();
		// With the count at 49 and enemies 0 to 3 dead, killing enemy 4 is expected to win with
		// gameover 2.
		sketch.enemy_count_current = 49;
		for (int i = 0; i < 4; i++) sketch.enemies[i].alive = false;
		placeHit(4, 1);
		runUntilStopped();
		assertEquals(2, sketch.gameover);
	}

	@Test
	public void rRestartsAfterTheEndScreen() throws Exception {
		pause();
		sketch.score = 1234;
		sketch.lives = -1;
		sketch.gameover = 1;
		// One draw in the end state comes first, so r is pressed while the end screen is up and
		// must restart the stopped loop itself.
		sketch.draw();
		press('r', 82);
		release('r', 82);
		assertRunning();
		pause();
		assertEquals(0, sketch.score);
		assertEquals(0, sketch.lives);
		assertEquals(0, sketch.gameover);
		assertEquals(5, sketch.enemy_count_current);
	}

	@Test
	public void spawningIsAllOrNothingBelowTheEnemyCount() throws Exception {
		pause();
		// 48 + 2 is refused and 47 + 2 is taken, so a batch is added only when the total stays at
		// or below 49.
		sketch.enemy_count_current = 48;
		sketch.spawnEnemies(2);
		assertEquals(48, sketch.enemy_count_current);
		sketch.enemy_count_current = 47;
		sketch.spawnEnemies(2);
		assertEquals(49, sketch.enemy_count_current);
	}

	@Test
	public void aShotIsDroppedWithAllBulletsInFlight() throws Exception {
		pause();
		for (peli.Bullet b : sketch.bullets) {
			b.alive = true;
			b.x = 100;
		}
		sketch.newBullet(500, 200);
		// Every bullet is in flight, so newBullet must move none of them.
		for (peli.Bullet b : sketch.bullets) assertEquals(100, b.x, 0.001);
	}

	@Test
	public void anotherEnemyEndsTheComboAndTwoThresholdsGiveTwoLives() throws Exception {
		pause();
		// prevenemy 1 differs from enemy 2, so the combo resets, and 249500 + 560 = 250060 is
		// expected to give two lives.
		sketch.prevenemy = 1;
		sketch.combo = 2;
		sketch.score = 249500;
		hit(2, 5);
		assertEquals(0, sketch.combo);
		assertEquals(250060, sketch.score);
		assertEquals(2, sketch.lives);
		assertEquals(50, sketch.extralife);
	}

	@Test
	public void downEndsARiseEarlyAndRDoesNothingWhilePlaying() throws Exception {
		pause();
		press('w', 87);
		sketch.drawPlayer();
		// w starts a rise with player_jumping 1, and s switches it to 2 before the peak.
		assertEquals(1, sketch.player_jumping);
		press('s', 83);
		sketch.drawPlayer();
		assertEquals(2, sketch.player_jumping);

		sketch.score = 100;
		// gameover is 0 here, so r must leave the score at 100.
		press('r', 82);
		release('r', 82);
		assertEquals(100, sketch.score);
	}
}
