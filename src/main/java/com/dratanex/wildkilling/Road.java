/*
 * Builds one stretch of road. generate sets its start and width from a tile count, then scatters
 * pooled Mushroom objects along it: road pieces of types 9 to 11, and a sparser row of grass
 * pieces of types 0 to 8. Both pools are marked idle before each layout and grow only when a
 * layout needs more pieces. draw shows the pooled pieces, then the left edge, the middle tiles and
 * the right edge of the road, its underside and the sod, limited to the camera's visible span.
 */
package com.dratanex.wildkilling;

import java.util.ArrayList;

public final class Road extends Actor {
	/**
	 * Road band height used to place the sod 22 below its top.
	 */
	private float roadHeight=80;
	protected int tileCount;
	private ArrayList<Mushroom> roadTiles=new ArrayList<Mushroom>();
	private ArrayList<Mushroom> grassTiles=new ArrayList<Mushroom>();

	// road parts
	private com.midavel.ag.graphics.g2d.e roadLeftTex, roadMiddleTex, roadRightTex, roadBottomTex, roadBottomRightTex, roadBottomLeftTex;
	private com.midavel.ag.graphics.g2d.e sodRightTex, sodMiddleTex, sodLeftTex;
	private float leftWidth, middleWidth, rightWidth;

	WildKillingGame game;
	public Road(WildKillingGame game) {
		y = 40;
		roadLeftTex    = Assets.road_left;
		roadMiddleTex  = Assets.road_middle;
		roadRightTex   = Assets.road_right;
		roadBottomTex  = Assets.road_bottom;
		roadBottomRightTex = Assets.road_bottom_right;
		roadBottomLeftTex  = Assets.road_bottom_left;
		sodRightTex = Assets.sod_right;
		sodMiddleTex  = Assets.sod_middle;
		sodLeftTex   = Assets.sod_left;
		height  = roadMiddleTex.f;
		leftWidth = roadLeftTex.e;
		middleWidth = roadMiddleTex.e;
		rightWidth  = roadRightTex.e;
		// Six grass pieces are pooled up front; generate adds more when a road needs them.
		for (int i=0;i<6;i++)
			grassTiles.add(new Mushroom());
		this.game = game;
	}

	// create a tile-map of the right length
	public final void generate(float startX, int numTiles) {
		x = startX;
		// Twenty spare tiles are added to numTiles. For example, numTiles 10 with left, middle and
		// right widths of 40, 64 and 40 gives a width of 40 + 30*64 + 40 = 2000.
		tileCount = numTiles+20; // spare
		width = leftWidth + tileCount * middleWidth + rightWidth;

		for (int i=0;i<roadTiles.size();i++) 
		  roadTiles.get(i).idle = true;

		int n = 0;
		float ex = this.x;  // x co-ordinate of edges
		// The do-while places at least one piece and stops once the last piece reaches the road's
		// right end.
		do {
			int r = scene.random.nextInt(100);
			int type = 9;
			// With r from 0 to 99: 71 to 99 (29%) gives type 9, 31 to 70 (40%) gives type 10, and
			// 0 to 30 (31%) gives type 11.
			if (r>70) type=9; else {
				if (r>30) type=10; else type=11;
			}
			if (n<roadTiles.size())
				roadTiles.get(n).spawn(ex, type);
			else {
				roadTiles.add(new Mushroom());
				roadTiles.get(roadTiles.size()-1).spawn(ex, type);
				roadTiles.get(roadTiles.size()-1).scale = 0.5f;
			}
			// The next piece starts after this piece's extent plus a random -10 to 9, so
			// neighbouring pieces may overlap by up to 10.
			ex += roadTiles.get(n).extent + scene.random.nextInt(20) - 10;
			roadTiles.get(n).scale = 0.5f;
			n++;
		}
		while (roadTiles.get(n-1).x + roadTiles.get(n-1).extent < this.x + this.width);

		// replace last object's end with road end
		roadTiles.get(n-1).x = this.x + this.width - roadTiles.get(n-1).extent;

		for (int i=0;i<grassTiles.size();i++) 
		  grassTiles.get(i).idle = true;

		// Grass starts 20 to 119 in from the road's left end, and each following piece adds a gap
		// of 0 to 199.
		ex = this.x + scene.random.nextInt(100)+20;  // x co-ordinate of edges
		n = 0;
		do {
			int r = scene.random.nextInt(100);
			int type = 0;
			// r of 91 to 99 gives type 0, 81 to 90 gives 2, 71 to 80 gives 1, then 3 to 6 for each
			// band of ten down to 31, 16 to 30 gives 7, and 0 to 15 gives 8.
			if (r>90) type=0; else {
				if (r>80) type=2; else{
					if (r>70) type=1; else{
						if (r>60) type=3; else{
							if (r>50) type=4; else {
								if (r>40) type=5; else
									if (r>30) type=6; else
										if (r>15) type=7; else
											type=8;
							}
						}
					}
				}
			}
			if (n<grassTiles.size())
				grassTiles.get(n).spawn(ex, type);
			else {
				grassTiles.add(new Mushroom());
				grassTiles.get(grassTiles.size()-1).spawn(ex, type);
				grassTiles.get(grassTiles.size()-1).scale = 0.3f;
			}

			ex += grassTiles.get(n).extent + scene.random.nextInt(200);
			n++;
		}
		while (grassTiles.get(n-1).x + grassTiles.get(n-1).extent < this.x + this.width);
		// The piece that reached or passed the road's right end is marked idle.
		grassTiles.get(n-1).idle = true;
	}

	@Override
	protected final void draw(com.midavel.ag.graphics.g2d.Batch batch, float parentAlpha) {
		batch.a(color);

		// The pooled pieces are drawn before the visibility test, so they are drawn even when the
		// road body is off screen.
		for (int i=0;i<roadTiles.size();i++) roadTiles.get(i).draw(batch, parentAlpha);
		for (int i=0;i<grassTiles.size();i++) grassTiles.get(i).draw(batch, parentAlpha);

		// test for offscreen
		float right = scene.stageCamera.position.x + 0.5f * game.virtualWidth;
		float left  = right - game.virtualWidth;
		// The road body is skipped only when it lies wholly outside the span from left to right.
		if (x > right || x + this.width < left) return;

		// With the default y of 40, the sod sits at 40 + 80 - 22 = 98.
		float sodTop = y + roadHeight - 22;
		// edges
		if (x + leftWidth > left) {
			batch.a(roadLeftTex, x, y);
			batch.a(roadBottomLeftTex, x, y - roadBottomLeftTex.f);
			batch.a(sodLeftTex, x - (sodLeftTex.e - roadLeftTex.e), sodTop);
		}
		for (int i=0;i<tileCount;i++) {
			// The first tile that starts past the right edge ends draw, which also skips the right
			// edge. Tiles that end before left are passed over.
			if (x + leftWidth + i * middleWidth > right) return;
			if (x + leftWidth + (i+1) * middleWidth > left) {
				batch.a(roadMiddleTex, x + leftWidth + i * middleWidth, y);
				batch.a(roadBottomTex, x + leftWidth + i * middleWidth, y - roadBottomTex.f);
				batch.a(sodMiddleTex, x + leftWidth + i * middleWidth, sodTop);
			}
		}
		if (x + this.width > left) {
			batch.a(roadRightTex, x + leftWidth + tileCount * middleWidth, y);
			batch.a(roadBottomRightTex, x + leftWidth + tileCount * middleWidth, y - roadBottomRightTex.f);
			batch.a(sodRightTex, x + leftWidth + tileCount * middleWidth, sodTop);
		}	
	}

	@Override
	protected final void update(float delta) {
		super.update(delta);
		for (int i=0;i<roadTiles.size();i++) roadTiles.get(i).update(delta);
		for (int i=0;i<grassTiles.size();i++) grassTiles.get(i).update(delta);
	}
}
