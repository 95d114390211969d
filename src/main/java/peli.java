/*
 * A single-screen shooter built on Processing and Minim. setup loads the images, sounds and texts
 * and resets every game variable. draw then runs each frame: it redraws the previous frame as a
 * fading trail, moves and draws the enemies with their collision checks, and, while gameover is 0,
 * draws the text, player, bullets and score. The key handlers only set flags (1 pressed, 2
 * released), which drawPlayer and drawBullets read and clear. Enemies and bullets live in fixed
 * arrays whose slots are reused. gameover becomes 1 when lives drop below zero and 2 when no
 * spawned enemy is alive; either end screen closes the audio and stops the loop, and R then calls
 * setup again.
 */
import ddf.minim.AudioPlayer;
import ddf.minim.AudioSample;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class peli extends PApplet {

	/**
	 * Created in setup, and stopped by gameover, win and stop.
	 */
	Minim minim;
	AudioSample hit;
	AudioPlayer music;
	AudioSample laser;
	
	PImage feedback;
	
	// globals
	int ctext = 0;
	/**
	 * Starts at 0, so the first touch by an enemy takes it to -1 and ends the game unless a bonus
	 * life was earned first.
	 */
	int lives = 0;
	/**
	 * Index of the next score threshold that grants a life, from 0 to 10.
	 */
	int oneuplevel = 0;
	/**
	 * Frame countdown for the "Another cycle added!" message.
	 */
	int extralife = 0;
	/**
	 * Index of the enemy hit last, or -1 when no enemy has been hit; used for combos.
	 */
	int prevenemy = -1;
	/**
	 * The score multiplier is combo+1.
	 */
	int combo = 0;
	/**
	 * When 1, any bullet hit kills the enemy outright.
	 */
	int debug = 0;
	
	// keyboard: 0 = idle, 1 = pressed, 2 = released
	int keyUp = 0;	
	int keyDown = 0;	
	int keyLeft = 0;	
	int keyRight = 0;
	int keyFire = 0;

	// player
	int player_base = 270; // where player is standing		
	int gameover = 0;
	int score = 0;
	
	/**
	 * Jump height and speed are reassigned in setup, and those values win: player_speed becomes
	 * 2.9 and player_animspeed becomes 0.6.
	 */
	float jump_height = 260.0f;
	float player_x = 0;
	float player_y = player_base;
	float player_speed = 1.9f;
	float player_animspeed = 0.13f;
	/**
	 * Current height above player_base.
	 */
	float player_jump = 0;
	int player_animframe = 0;
	int player_walking = 0;
	int player_jumping= 0; // 0 = false, 1 = up, 2 = down
	/**
	 * Fractional frame counter; its integer part picks the sprite.
	 */
	float player_anim = 0;
	int texttime = 0;
	
	int soundframes = 50;
	
	PImage player_w1;
	PImage player_w2;
	PImage player_w3;
	PImage player_w4;
	PImage player_w5;
	PImage player_w6;
	PImage player_stand;
	
	// enemies
	int enemy_count_current = 0; // how many spawned so far
	/**
	 * Size of the enemy array and cap on spawns.
	 */
	int enemy_count = 50; // how many
	int enemy_size = 64; // size in pixels	
	Enemy[] enemies; // enemy array

	// bullets	
	int bullet_count = 18;
	int bullet_size = 15;
	float bullet_speed = 5.0f;	
	Bullet[] bullets;
	
	PFont font;
	String[] texts;	
	
	/**
	 * Every field is reset here because the R key calls setup again after the game ends.
	 */
	public void setup() {
		size(640,320,"processing.core.PGraphicsJava2D");
		frameRate(30.0f);

		// GUI
		player_w1 = loadImage("p1.png");
		player_w2 = loadImage("p2.png");
		player_w3 = loadImage("p3.png");
		player_w4 = loadImage("p4.png");
		player_w5 = loadImage("p5.png");
		player_w6 = loadImage("p6.png");
		player_stand = loadImage("p_stand.png");
		
		// audio
		minim = new Minim(this);
		music = minim.loadFile("loop.mp3", 16248);
		laser = minim.loadSample("laser.wav", 2048);
		hit = minim.loadSample("hit.wav", 1024);	

		
		// Slot 0 is shown only at the start, because drawTexts later picks indices 1 to 29.
		texts = new String[30];
		texts[0] = "kuutamo / escapism";
		texts[1] = "Why is this here?";
		texts[2] = "...forgot myself there";
		texts[3] = "hat's off? now?";
		texts[4] = "what is this melancholy";
		texts[5] = "supportive? me?";
		texts[6] = "do it, just do it";
		texts[7] = "quite right you are";
		texts[8] = "and when is that?";
		texts[9] = "which way did it go?";
		texts[10] = "don't make me laugh!";
		texts[11] = "i have no idea";
		texts[12] = "a lung disease";
		texts[13] = "destroy the supports";
		texts[14] = "why is that? really!";
		texts[15] = "which way again?";
		texts[16] = "structs? metal structs?";
		texts[17] = "gas pipe is not me";
		texts[18] = "a red cardigan.";
		texts[19] = "towels were brought";
		texts[20] = "sad but sightful.";		
		texts[21] = "endless voyage?";
		texts[22] = "who is at the door?";
		texts[23] = "it's breakfast time!";
		texts[24] = "teleportation is a dream";
		texts[25] = "buy my book! buy my book!";
		texts[26] = "i'm so happy i might cry";
		texts[27] = "no!";
		texts[28] = "be a little supportive";
		texts[29] = "it's a pipe dream";
		
		// gameplay
		ctext = 0;
		lives = 0;
		oneuplevel = 0;
		extralife = 0;
		keyUp = 0;	
		keyDown = 0;	
		keyLeft = 0;	
		keyRight = 0;
		keyFire = 0;
		player_base = 270; 		
		gameover = 0;
		score = 0;
		jump_height = 260.0f;
		player_x = 0;
		player_y = player_base;
		player_speed = 2.9f;
		player_animspeed = 0.6f;
		player_jump = 0;
		player_animframe = 0;
		player_walking = 0;
		player_jumping= 0;
		player_anim = 0;
		texttime = 0;
		enemy_count_current = 0;
		enemy_count = 50;
		enemy_size = 64;
		bullet_count = 18;
		bullet_size = 15;
		bullet_speed = 5.0f;
		prevenemy = -1;
		combo = 0;
		
		// Every slot gets an inactive Enemy first; spawnEnemies replaces slots in order.
		enemies = new Enemy[enemy_count];
		for (int i=0; i<enemy_count; i++) {		
			enemies[i] = new Enemy();		
		}
		
		// Gives the first five enemies types 1 to 5.
		spawnEnemies(5);

		
		bullets = new Bullet[bullet_count]; // how much visible at the same time
		for (int i=0; i<bullet_count; i++) {
			bullets[i] = new Bullet(0,0,false);
		}
			
		font = loadFont("font.vlw");
		textFont(font, 32);			
		// Captures the fresh canvas so the first draw has a previous frame to redraw.
		feedback = get();
		
		// Needed on restart, because the end screens called noLoop.
		loop(); // make sure we are running
		music.loop();
	}
	
	public void keyReleased() {
		// State 2 marks a release. Left and right go back to 0 in drawPlayer, and space fires on
		// release; up and down stay at 2 until pressed again.
		if (key == 'w' || keyCode == UP) keyUp = 2;
		if (key == 's' || keyCode == DOWN) keyDown = 2;
		if (key == 'a' || keyCode == LEFT) keyLeft = 2;
		if (key == 'd' || keyCode == RIGHT) keyRight = 2;
		if (key == ' ') keyFire = 2;
		if (key == 'r' && gameover > 0) setup(); // restart game
	}	
	
	public void keyPressed() {
			if (key == 'w' || keyCode == UP) keyUp = 1;
			if (key == 's' || keyCode == DOWN) keyDown = 1;
			if (key == 'a' || keyCode == LEFT) keyLeft = 1;
			if (key == 'd' || keyCode == RIGHT) keyRight = 1;
			if (key == ' ') keyFire = 1;
	}	
	
	
	public void drawBG() {
		background(123,138,153); // some color for the background		
	}
	
	/**
	 * Adds n enemies only if the total stays strictly below enemy_count. Starting from 5 and
	 * adding 1 or 2 at a time, the count stops at 49. Enemy k gets type k, so later enemies are
	 * faster and take more hits. The win check runs only here, so it happens only after a kill or
	 * a touch.
	 */
	public void spawnEnemies(int n) {
		if ((enemy_count_current+n)<enemy_count) {
			for (int k=0; k<n; k++) {
				// spawn N more
				enemies[enemy_count_current] = new Enemy(enemy_count_current+1);
				enemy_count_current++;
			}	
		}
		
		boolean alive = false;
		for (int j=0;j<enemy_count_current;j++) {
			if (enemies[j].alive) alive = true;			
		}
		
		if (!alive) gameover = 2;
	}
	
	public void drawLevel() {
		// array of objects to draw the enemies
		textAlign(CENTER);		
		
		for (int i=0;i<enemy_count_current;i++) {
			enemies[i].update();
			pushMatrix();
				// Rotation is about the canvas origin, not the enemy, so falling enemies swing
				// along an arc.
				if (enemies[i].falling) rotate(enemies[i].r);
				
				// Even slots are red and odd slots green; falling ones fade with alpha 255 minus
				// y, clamped to 0 to 255.
				if (  (!enemies[i].falling) & (i%2==0) ) {
					stroke(192,0,0);
				} else if (  (!enemies[i].falling) & (i%2!=0) ) {
					stroke(0,192,0);
				} else if (  (enemies[i].falling) & (i%2==0) ) {
					stroke(255,0,0, 255-constrain(enemies[i].y, 0,255) );
				} else if (  (enemies[i].falling) & (i%2!=0) ) {
					stroke(0,255,0, 255-constrain(enemies[i].y, 0,255) );
				}
				
				// Brighter for higher type, for example type 10 gives 95; it caps at 255 from type
				// 37.
				int shade = 35+enemies[i].type*6;
				if (shade>=255) shade = 255;
				if (  (enemies[i].alive) & (i%2==0)       ) {
					fill(shade,0,0, 255);
				} else if (   (enemies[i].alive) & (i%2!=0)		 ) {
					fill(0,shade,0, 255);
				} else {
					noFill();
				}			
						
				// Dead enemies are not drawn once they fall below the screen.
				if (enemies[i].y<height)
					rect((int)enemies[i].x,(int)enemies[i].y,enemy_size,enemy_size);
				
				if ((enemies[i].alive)  & (i%2==0)       ) {
					fill(192,0,0, 255);
				} else if (   (enemies[i].alive)	 & (i%2!=0)   ) {
					fill(0,192,0, 255);
				}				
				
				// Integer division makes the label one less than the hits still needed. For
				// example, type 5 needs hits at 5, 3 and 1, so 3 hits, and shows 2.
				if (enemies[i].alive)
				text((enemies[i].type-1)/2,enemies[i].x+enemy_size/2,enemies[i].y+enemy_size/2+12);							
				
			popMatrix();
			
			// if player touches
			if (player_x+30>=enemies[i].x &&
				player_x<=enemies[i].x+enemy_size &&
				player_y+45>=enemies[i].y &&
				player_y<=enemies[i].y+enemy_size &&
				enemies[i].alive) {
					
					// A touch costs a life and removes the enemy without scoring.
					lives--;					
					// and new is spawn
					enemies[i].alive = false;
					enemies[i].falling = true;
					// random(1,3) is below 3, so the cast gives 1 or 2.
					spawnEnemies((int)random(1,3));
					
					// and flash screen
					fill(255,0,0,180);
					rect(0,0,width,height);					
			} // end if player touches
			
			// lose is when we have no more reincarnations left
			if (lives<0) {
				gameover = 1;
			}
			
			
			// check bullet hits against this enemy
			for (int b=0;b<bullet_count;b++) {
				if (bullets[b].alive) {
					// check within enemy x,y
					if ((bullets[b].x+bullet_size)>=enemies[i].x &&
					    bullets[b].x<=enemies[i].x+enemy_size &&
					    bullets[b].y>=enemies[i].y &&
					    bullets[b].y<=enemies[i].y+enemy_size &&
					    enemies[i].alive
					   ) {
						   // boom
						   hit.trigger();										
						   // Each hit lowers the type by 2, which also slows the enemy in update.
						   enemies[i].type -= 2;

						// combo feature
						if (prevenemy == i) {
							combo++;
						} else {
							combo = 0;
						}

						prevenemy = i;

						if (debug==1) enemies[i].type = 0;
					   
					   bullets[b].alive = false;
					   // Uses the type after the hit. For a type 5 enemy: first hit (5*112*1) =
					   // 560, second (3*112*2) = 672, third (1*112*3) = 336.
					   score += (2+enemies[i].type)*112*(combo+1); // multiplierize 
					   // Each threshold pays once, guarded by oneuplevel. A jump in score that
					   // crosses several thresholds pays all of them in this pass; for example,
					   // 99000 to 260000 gives two lives.
					   if (score>=100000   	&&	oneuplevel==0) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=250000   	&&	oneuplevel==1) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=350000  	&&	oneuplevel==2) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=500000   	&&	oneuplevel==3) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=800000   	&&	oneuplevel==4) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=1000000  	&&	oneuplevel==5) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=1500000  	&&	oneuplevel==6) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=2200000  	&&	oneuplevel==7) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=2800000  	&&	oneuplevel==8) { lives++; oneuplevel++; extralife = 50; }
					   if (score>=3000000  	&&	oneuplevel==9) { lives++; oneuplevel++; extralife = 50; }
					   
						// see if killed
						if (enemies[i].type<=0) {
							enemies[i].alive = false;							
							enemies[i].falling = true;
							// and new
							spawnEnemies((int)random(1,3));
							
						}					   					   					   
					}
				}	
			} // end enemy check for bullethit
			
		} // for each enemy
		
		// top and bottom bars
		noStroke();
		// The bars are drawn after the enemies so they cover them.
		fill(64);
		rect(0,0,width,6);
		fill(86);
		rect(0,height-8,width,height);
	}

	
	
	public void drawPlayer() {
		// controls
		if (keyUp==1) {
			// A jump starts only from the ground, and down while rising switches to falling.
			if (player_jumping==0) player_jumping = 1;
		}

		if (keyDown==1) {
			if (player_jumping==1) player_jumping = 2;
		}

		// Left wins when both left and right are held.
		if (keyLeft==1) {
			player_x -= player_speed;
			player_anim += player_animspeed;
			// Walking frames cycle from 1 to 6; the first step starts at 6.
			if (player_anim>=7) player_anim = 1;
			if (player_walking==0) {
				player_walking = 1;
				player_anim = 6;
			}
		} else 
		if (keyRight==1) {
			player_x += player_speed;
			player_anim += player_animspeed;
			if (player_anim>=7) player_anim = 1;
			if (player_walking==0) {
				player_walking = 1;
				player_anim = 6;
			}
		}

		// A release shows the standing sprite and returns the key to idle.
		if (keyLeft==2) {
			player_anim = 0;
			keyLeft = 0;
		} else 
		if (keyRight==2) {
			player_anim = 0;
			keyRight = 0;
		}

		// up down player of its temp base
		if (player_jumping==1) {
			// Rises 5.8 px per frame at speed 2.9, so about 45 frames up to 261, then falls at the
			// same rate.
			if (player_jump<jump_height) {
				player_jump += player_speed*2;
			} else {
				player_jumping = 2;				
			}
		}

		if (player_jumping==2) {
			if (player_jump>0) {
				player_jump -= player_speed*2;
			} else {
				player_jumping = 0;
			}
		}

		if (player_x<0) player_x = 0;
		// 35 keeps the sprite on screen.
		if (player_x>width-35) player_x = width-35;
		// Screen y grows downward, so height is subtracted.
		player_y = player_base - player_jump;
		
		player_animframe = (int)player_anim;
		if (player_walking==0) player_animframe = 0;
		// While in the air, walk frame 1 is shown.
		if (player_jumping!=0) player_animframe = 1;
		
		imageMode(CORNERS);
		if (player_animframe==0) image(player_stand, player_x, player_y);
		else
		if (player_animframe==1) image(player_w1, player_x, player_y);
		else
		if (player_animframe==2) image(player_w2, player_x, player_y);
		else
		if (player_animframe==3) image(player_w3, player_x, player_y);
		else
		if (player_animframe==4) image(player_w4, player_x, player_y);
		else
		if (player_animframe==5) image(player_w5, player_x, player_y);
		else
		if (player_animframe==6) image(player_w6, player_x, player_y);

	}	

	
	/**
	 * Takes the first dead slot. If all 18 bullets are alive, the shot is dropped without a sound.
	 */
	public void newBullet(float x,float starty) {
		boolean done = false;
		
		for (int b=0; b<bullet_count; b++) {
			if (!bullets[b].alive) {			
				bullets[b].x = x;
				bullets[b].starty = starty;
				bullets[b].speed = bullet_speed;
				bullets[b].alive = true;
				done = true;
				laser.trigger();
			}
			if (done) break;
		}		
	}
	
	
	public void drawBullets() {
		// user bullets first
		if (keyFire == 2) {
			keyFire = 0;
			// Offsets the muzzle from the sprite's corner.
			newBullet(player_x+14,player_y+8);
		}
		
		// draw bullets
		for (int i=0;i<bullet_count;i++) {
			bullets[i].update();
			if (bullets[i].alive) {
				// draw				
				noFill();
				stroke(0,255,50);
				// Four 2-pixel segments in rising green shades.
				line(bullets[i].x,bullets[i].y,bullets[i].x+2,bullets[i].y);
				stroke(0,255,100);
				line(bullets[i].x+2,bullets[i].y,bullets[i].x+4,bullets[i].y);
				stroke(0,255,150);
				line(bullets[i].x+4,bullets[i].y,bullets[i].x+6,bullets[i].y);
				stroke(0,255,200);
				line(bullets[i].x+6,bullets[i].y,bullets[i].x+8,bullets[i].y);
			}
		}
		
	}	
	
	
	
	public void draw() {
		// redraw the previous frame slightly shrunk, rotated and darkened for trails
		pushMatrix();
			// The old frame is shrunk, tilted by a small time-based wobble and darkened, which
			// gives the fading trails.
			scale(0.999f );
			rotate(sin(millis() * 0.001f)*0.01f );
			tint(225,225,225, 254 );
			image(feedback, 0, 0);
		popMatrix();
		
		// Resets the tint so new drawing is not darkened.
		tint(255,255,255, 255 );
		
		drawLevel(); // moves and draws enemies, checks hits
		
		if (gameover==0) drawTexts();
		
		if (gameover==0) drawPlayer();
		if (gameover==0) drawBullets();
		
		// The end screen draws once, because it calls noLoop.
		if (gameover==1) gameover();
		if (gameover==2) win();
		if (gameover==0) drawScore(); // draw score while playing
		
		// Grabbed before drawFrame, so the border never enters the trail.
		feedback = get();
		drawFrame();
	}
	
	
	public void drawScore() {
		// score and enemies
		textAlign(LEFT);
		fill(192,192,192);
		// Drawn twice, 1 px apart, for a shadow effect; the same is done below.
		text("Score: "+score, 2, 34);
		fill(240,240,240);
		text("Score: "+score, 3, 35);
		
		fill(0,190,0);
		if (combo>0) text(""+(combo+1)+"X COMBO!", 2, 66);
		fill(0,240,0);
		if (combo>0) text(""+(combo+1)+"X COMBO!", 3, 67);
		
		int enemy_count_shown = enemy_count_current;
		// Spawning stops at 49 (see spawnEnemies), so 49 is shown as the full 50.
		if (enemy_count_current==49) enemy_count_shown = 50;
		fill(0,190,190);
		text(""+enemy_count_shown+" of "+enemy_count, width-85, 34);
		fill(0,240,240);
		text(""+enemy_count_shown+" of "+enemy_count, width-85, 35);
		
		textAlign(CENTER);
		fill(190,0,190);
		text("Reincarnations: "+lives, width/2, 34);
		fill(240,0,240);
		text("Reincarnations: "+lives, width/2, 35);
		if (extralife>0) {
			// 50 frames is about 1.7 seconds at 30 fps.
			extralife--;
			fill(255,0,255);
			text("Another cycle added!", width/2, 67);			
		}
	}	
	
	
	public void drawFrame() {
		// rectangle around
		noFill();
		stroke(0);
		rect(0,0,width-1,height-1);		
	}
	
	
	public void drawTexts() {
		fill(128+cos( millis() * 0.0001f)*355, 128+sin( millis() * 0.0012f)*300, 128+cos( millis() * 0.00015f)*255, 255);
		stroke(0);
		textAlign(CENTER);
		text(texts[ctext], width/2, height/2);
		texttime++;
		// About every 16.7 seconds at 30 fps, a random line from 1 to 29 is picked; the same line
		// can repeat.
		if (texttime>500) {
			texttime=0;
			ctext = (int)random(1,30);
		}
	}
	
	
	public void gameover() {
		fill(255,0,0,210);
		stroke(0);
		rect(0,0,width-1,height-1);
		textAlign(CENTER);
		fill(0,0,0,255);
		stroke(0);
		// gameover
		text("G A M E   O V E R", width/2, height/2-48);
		text("there is no exit", width/2, height/2-14);
		text("SCORE: "+score, width/2, height/2+32);
		text("[R] restarts", width/2, height-68);
		
		// credits
		fill(0,0,0);
		textAlign(LEFT);
		text("code  kesto", 2, height+4-32);		
		text("music and sfx  rannikko", 2, height+4-16);	
		text("graphics  indie game resources", 2, height+4);		
		
		// Audio is closed before noLoop; the restart path makes a new Minim in setup.
		music.close();
		laser.close();
		hit.close();
		minim.stop();
		noLoop(); // stop		
	}

	
	public void win() {
		fill(0,255,0,210);
		stroke(0);
		rect(0,0,width-1,height-1);
		textAlign(CENTER);
		fill(0,0,0,255);
		stroke(0);
		// the end
		text("T H E   E N D", width/2, height/2-48);
		text("the worthy shall be driven to the exit", width/2, height/2-14);
		text("SCORE: "+score, width/2, height/2+32);
		text("[R] restarts", width/2, height-68);
		
		// credits
		fill(0,0,0);
		textAlign(LEFT);
		text("code  kesto", 2, height+4-32);		
		text("music and sfx  rannikko", 2, height+4-16);	
		text("graphics  indie game resources", 2, height+4);		
		
		// Same shutdown as gameover; stop skips its music close once gameover is non-zero.
		music.close();
		laser.close();
		hit.close();
		minim.stop();
		noLoop(); // stop			
	}	
	
	
	// enemy class
	class Enemy {
		float x;
		float y;
		float starty;
		float speed;
		int type; // how many lives
		boolean alive;
		boolean falling;
		float r;
		
		/**
		 * Spawns off the right edge, with starty kept clear of the bars. speed is recomputed in
		 * update, and y is first set there.
		 */
		Enemy(int type) {
			x = width + 20; // spawn from other side of screen (invisible to user)
			starty = random(26,height-enemy_size-enemy_size); // keep away from the top and bottom edges
			speed = type*0.03f; // speed is affected by type 
			this.type = type;
			alive = true;
			falling = false;
			r = 0.0f;
		}
		
		/**
		 * Placeholder slot: dead and parked at width, height.
		 */
		Enemy() {
			alive = false;
			falling = false;
			x = width;
			y = height;
			speed = 0.0f;
			type = 0;
			r = 0.0f;
		}		
		
		public void update() {
			// Hits slow the enemy, for example type 5 moves at 1.5 px per frame and type 3 at 0.9;
			// falling enemies drift at 1.
			speed = type*0.3f;
			if (falling) speed = 1.0f;
			x -= speed; 					
			// A cosine of x gives a vertical wave of (height-128)/8, which is 24 px at height 320.
			if (!falling) y = starty + cos(x* 0.006f)*(height-enemy_size-enemy_size)/8;
			if (y<6) y = 6;
			if ((y+enemy_size)>(height-8) && !falling) y = height-8-enemy_size;
			// Living enemies wrap around, so they return until killed.
			if (x<=-enemy_size && alive) x = width+20; // wrap back to the right once off the left edge
			// Falling enemies drop and tilt until they leave the screen.
			if (y<height && falling) {
				y+=0.9f; // falling speed
				r+=0.005f;
			}
		}
	}	
	
	
	
	
	// bullets
	class Bullet {
		float x;
		float y;
		float starty;
		float speed;
		boolean alive;
		
		Bullet(float x,float starty,boolean alive) {
			this.x = x;
			this.starty = starty;
			this.alive = alive;
		}
		
		public void update() {
			x += speed;
			// y is rebuilt each frame from starty, with a wobble of ±5 px.
			y = starty + sin(x*0.1f)*5;
			// Speed is positive, so only the right edge ends a bullet.
			if (x>width)  alive = false;
		}
	}
	
	@Override
	public void stop() {
		// The end screens already closed the music, so it is not closed a second time here.
		if (gameover==0) // already closed by the game over and end screens
		music.close();
		minim.stop();
		super.stop();
	  }	
	
	public static void main(String[] args) {
		// Launches the sketch by its class name.
		PApplet.main(new String[] { "--bgcolor=#FFFFFF", "peli" });
	}
	
}
