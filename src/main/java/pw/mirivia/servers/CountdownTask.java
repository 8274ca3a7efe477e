package pw.mirivia.servers;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownTask extends TimerTask 
{
  
  private Timer timer;
  final GameServerList serverList;
  
  CountdownTask(GameServerList serverList, Timer timer)
  {
    super();
    this.serverList = serverList;
    this.timer = timer;
  }
  
  @Override
  public final void run() 
  {
    // Always decremented, so it can go below zero if it started at zero or less.
    serverList.firstCountdown--;
    if (serverList.secondCountdown > 0) {
      serverList.secondCountdown--;
    }
    
    if (serverList.firstCountdown <= 0) {
      // The first message has expired; either promote the next one or clear it.
      timer.cancel();
      
      if (serverList.nextMessage.length() > 0) {
        // set the current message to be the next message
        serverList.currentMessage = serverList.nextMessage;
        // reset the next message
        serverList.nextMessage = "";
        // start counting down the second message
        Timer secondTimer = new Timer();
        // The second countdown keeps running here from the value it had already counted down to.
        secondTimer.scheduleAtFixedRate(new MessageCountdownTask(this, secondTimer), 1000, 1000);
      } else {
        // no second message. reset the current message 
        serverList.currentMessage = "";
      }
    } 
  }
  
}
