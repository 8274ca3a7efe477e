/*
 * Timer task that CountdownTask starts after moving the next message in. Each second it decrements
 * secondCountdown, and at zero or below it cancels its timer and clears currentMessage.
 */
package pw.mirivia.servers;

import java.util.Timer;
import java.util.TimerTask;

final class MessageCountdownTask extends TimerTask
{
  private CountdownTask ownerTask;
  private Timer timer;
  
  MessageCountdownTask(CountdownTask ownerTask, Timer timer)
  {
    super();
    this.ownerTask = ownerTask;
    this.timer = timer;
  }
  
  @Override
  public final void run() 
  {
    ownerTask.serverList.secondCountdown--;
    if (ownerTask.serverList.secondCountdown <= 0) {
      timer.cancel();
      ownerTask.serverList.currentMessage = "";
    }
  }
  
}
