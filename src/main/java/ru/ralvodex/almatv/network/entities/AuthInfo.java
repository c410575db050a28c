/*
 * Immutable holder of a city id, an agreement value and a name, all fixed once by the constructor.
 */
package ru.ralvodex.almatv.network.entities;

public class AuthInfo {

  public final int cityId;

  public final int agreement;

  public final String name;

  public AuthInfo(int cityId, int agreement, String name) {
    this.cityId = cityId;
    this.agreement = agreement;
    this.name = name;
  }
}
