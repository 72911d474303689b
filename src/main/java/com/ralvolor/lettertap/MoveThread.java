/*
 * Runs the game's update loop on its own thread, changing GameScreen fields directly each tick.
 * run() repeats while FLAG is true. While isPause is also true, it runs one movement step for the
 * current mode, sleeps sleepSpan ms, and repeats: mode 1 is fishMove and mode 2 is musicMove. When
 * isPause is false, the outer loop calls levelNumOrder again and again with no sleep, to animate
 * the end-of-level results. FLAG must be set true with setFlag before start(), or run() returns at
 * once.
 */
package com.ralvolor.lettertap;

import com.ralvolor.lettertap.component.Letter;

import java.util.Random;

public class MoveThread extends Thread implements Runnable {
	GameScreen game;
	Random random;
	/**
	 * Counts fishMove ticks toward the next 400-tick time step.
	 */
	private int initCount = 0;
	private int timeCount_showLetter3 = 0;//属于单词显示时间计时
    private int updateOverCount=0;
    /**
     * Allows one letter per word round to take a letter from lackLetterArray; fishMove sets it
     * back to true when the word is filled.
     */
    private boolean isLetterAppear=true;
    /**
     * Milliseconds slept between movement ticks. musicMove sets it to 3, and it stays 3 after
     * that.
     */
    private int sleepSpan = 10; 
	/**
	 * True means movement ticks run; false sends run() into levelNumOrder.
	 */
	private volatile boolean isPause = true;
	volatile boolean FLAG;

	

	public MoveThread(GameScreen game) {
		this.game = game;
		random = new Random();
	}

	public void setFlag(boolean f) {
		this.FLAG = f;
	}
	public void setPause(boolean b) {
		this.isPause = b;
	}

	/**
	 * Writes the same field as setFlag. Passing false ends run() after the current pass.
	 */
	public void setStop(boolean f) {
		this.FLAG = f;
	}

	public void run() {
		// 死循环
		while (FLAG) {
			while (isPause && FLAG) {
				try {
					switch (game.mMode) {
					case 1:
						fishMove();
						break;
					case 2:
					    musicMove();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Thread.sleep(sleepSpan);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			levelNumOrder();
		}
	}

	private void fishMove() {
		// Each letter either follows its mode's path or, once hooked, moves toward its hook
		// position.
		for (int i = 0; i < game.letterImg.length; i++) {
			if (game.letterImg[i].isMoveToHook == false) {
				game.letterImg[i].changeCood(game.mMode);
			}else{
				game.letterImg[i].changeCood(game.letterImg[i].hookPosX, game.letterImg[i].hookPosY);
			}

			// A letter's own counter triggers a letter change every 1000 of its ticks. It is set
			// to 0 here and becomes 1 at the end of the loop.
			if (game.letterImg[i].letterCount == 1000) { // 改变正确的word
				// 确定单词前对于非关联单词处理
				if(game.lackLetterArray.size()!=0&&isLetterAppear==true){
				
					isLetterAppear=false;
					game.letterImg[i].isChangeLetterType = false;
					game.letterImg[i].changeLetter(game.lackLetterArray);

				}else if(game.letterImg[i].isChangeLetterType == true){
					game.letterImg[i].changeLetter('c');
				}
				
				game.letterImg[i].letterCount = 0;
			}
			if (game.letterCount == 1500) {
				game.letterImg[i].sefDefult();
				game.letterImg[i].letterCount = 0;
			}
			// Checks each letter against every other letter's position, so a pass costs n·(n−1)
			// collision checks.
			for (int j = 0; j < game.letterImg.length; j++) {
				if (j != i) {
					game.letterImg[i].letterCollide(game.letterImg[j].letterPosX,
							game.letterImg[j].letterPosY);
				}
			}
			game.letterImg[i].letterCount++;
		}
		
		// Every 400 ticks in GAME_RUNING, timeCount advances. Starting from timeCount 0, the
		// tenth check switches to GAME_OVER. initCount resets only in GAME_RUNING.
		if(initCount == 400){ 
			if(game.gameStatus == game.GAME_RUNING){
				if(game.timeCount== 9){
				game.changeGameStatus(game.GAME_OVER);
				game.timeCount = 0;
				}
			game.timeCount++;
			initCount = 0;
			}
		}
		initCount++;
		// A filled word makes every letter eligible to change again and loads the next word.
		if (game.currentWord.isLetterFill()) {
			
			isLetterAppear=true;
			for (Letter letter :game.letterImg) {
				letter.isChangeLetterType=true;
			}
			
			game.currentWord.setNewWord(game.currentWord_en,
					game.currentWord_cn);
	
		}else if(game.gameStatus != game.GAME_OVER){
			game.isRunningUpdate=true;
		}
	}
	private void musicMove() {
		if(game.isShowLetter3) // 显示3个字母
		{
			// The count is not reset until letterCount passes 3. From letterCount 0, ticks 201 to
			// 204 raise it to 1, 2, 3 and 4, and the fourth tick ends the display and changes the
			// word.
			timeCount_showLetter3++;
			if(timeCount_showLetter3> 200){
			game.letterCount++; 
			if(game.letterCount > 3)
			{
				game.letterCount = 0;
				game.isShowLetter3 = false;
				//改变单词
				game.ChangWord();
				timeCount_showLetter3 = 0;
			}
		  }
		}
		sleepSpan = 3;
		if (game.lackLetterArray != null) {
			
			if(game.lackLetterArray.size() > 0){
				// Only the head of lackLetterArray is the falling letter.
				game.musicLetter.musicMove(game.lackLetterArray.get(0));
			}
			if(game.lackLetterArray.size() >0) //判断此时有否降落的单词
			{
				// Below y 850 the letter is missed. The MISS grade is placed at its last position,
				// which is read before sefDefult().
				if(game.musicLetter.letterPosY > 850){
					game.musicLetter.gradeType = Assets.MUSIC_GRADE_MISS;
					game.musicLetter.isShowGrade = true;
					game.musicLetter.gradePosY = game.musicLetter.letterPosY ; 
					game.musicLetter.gradePosX = game.musicLetter.letterPosX ;
					game.musicLetter.sefDefult();
					game.musicLetter.isShowRandomLetter = true;
                    game.currentWord.isShowWord=false;
				
				}
			}
		}

	}

	/**
	 * Acts only in GAME_OVER with frontStatus GAME_RUNING. updateOverCount is shared by both modes.
	 */
	private void levelNumOrder() {
		// Both modes use updateOverCount as a pass divider, so results advance one step every
		// 30000 or 100 calls.
		switch (game.mMode) {
		case 2:
			if (game.gameStatus == game.GAME_OVER)
				if(game.frontStatus == game.GAME_RUNING)
				{
					if(updateOverCount == 30000)
					{
						// Star i counts up only after star i−1 is shown. For example, with
						// gradeScore[0] = 2 the count goes 0→1, then 1→2, and the third step shows
						// the first star. The arrays need at least six entries.
						if(game.tempUpdateCount[0] >= game.gradeScore[0]) //显示出第一颗星
						{
							game.isShowGrad[0] = true;
						}
						else game.tempUpdateCount[0]++;

						for(int i=1;i<6;i++)
						{
							if((game.isShowGrad[i-1] == true) && (game.tempUpdateCount[i] >= game.gradeScore[i]))//显示出下一颗星
							{
								game.isShowGrad[i] = true;
							}
							else if(game.isShowGrad[i-1] == true)
							{
								game.tempUpdateCount[i]++;

							}
						}

						updateOverCount = 0;
					}
					updateOverCount++;

				}
			break;
		case 1:
			if (game.gameStatus == game.GAME_OVER)
			if (game.frontStatus == game.GAME_RUNING) {
				// With no cones the over button shows right away, and updateOverCount still rises.
				if (game.coneCount > 0) {
					// Every 100 passes, updateOverNum counts up to currentWordCount, then the
					// result shows. At or above highLevel the game moves to GAME_WIN.
					if(updateOverCount == 100)
					{

						if(game.updateOverNum == game.currentWordCount)
						{
									game.isShowOverCone = true; // 显示出冰鼓励
									if(game.mLevel >= game.highLevel){
										game.changeGameStatus(game.GAME_WIN);
									}else{
										game.isShowOverButton = true;
									}
						}else {
							game.updateOverNum++;
						}

						updateOverCount = 0;
					}

				} else // 当时冰不够 时显示结束按钮
				{
					game.isShowOverButton = true;
				}
				updateOverCount++;
				
			}
			break;

		}
	}

}
