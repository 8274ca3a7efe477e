package pw.mirivia.core;

import org.junit.jupiter.api.Test;
import pw.mirivia.GameRunner;
import com.badlogic.gdx.scenes.scene2d.Actor;

class ProbeOv2Test {
  @Test
  void probe() throws Exception {
    GameRunner.start(GameRunner.standInSettings());
    for (int i = 0; i < 8; i++) {
      System.out.println("PROBE " + i + " " + GameRunner.onRenderThread(() -> {
        StringBuilder b = new StringBuilder();
        for (Actor a : Game.ui().getStage().getActors()) b.append(a.getClass().getSimpleName()).append(' ');
        return b.append(" loading=").append(Game.servers().isServersLoading()).toString();
      }));
      Thread.sleep(500);
    }
    GameRunner.stop();
  }
}
