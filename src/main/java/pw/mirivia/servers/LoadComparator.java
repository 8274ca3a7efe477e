/*
 * Orders ServerInfo objects by online count, highest first: for 50 and 30 online, compare returns
 * 30-50 = -20, which puts the 50 first.
 */
package pw.mirivia.servers;

import java.util.Comparator;

final class LoadComparator implements Comparator
{
  @Override
  public final int compare(Object o1, Object o2) 
  {
    com.badlogic.gdx.c.a.b.ServerInfo serverDescription1 = (com.badlogic.gdx.c.a.b.ServerInfo)o1;
    com.badlogic.gdx.c.a.b.ServerInfo serverDescription2 = (com.badlogic.gdx.c.a.b.ServerInfo)o2;
    return serverDescription2.getOnline() - serverDescription1.getOnline(); 
  }
  
}
