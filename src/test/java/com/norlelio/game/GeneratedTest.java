/*
 * Checks that the generated build constants describe a release, non-debug build of this package,
 * then reflects over every class nested in R. Each static field there must hold 0x7f in its top
 * byte, keep one type byte per nested class and never repeat a value. No two classes may share a
 * type byte.
 */
package com.norlelio.game;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class GeneratedTest {
  @Test
  public void buildIdentityNamesReleaseBuildOfThisApp() {
    assertEquals(R.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
    assertEquals(BuildConfig.class.getPackage().getName(), BuildConfig.APPLICATION_ID);
    assertEquals("release", BuildConfig.BUILD_TYPE);
    assertFalse(BuildConfig.DEBUG);
  }

  @Test
  public void idsFollowPackageTypeEntryRule() throws Exception {
    Map<Class<?>, Integer> typeByte = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // getInt(null) reads the static value; a field that is not static or not convertible to
        // int throws and fails the test.
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(name, 0x7f, id >>> 24);
        // Extracts bits 16–23; for example 0x7f040012 gives 0x04.
        int range = (id >> 16) & 0xff;
        // The first field seen fixes its class's type byte, so every later field in that class
        // must match it.
        assertEquals(name + " leaves its type's range", range, (int) typeByte.computeIfAbsent(type, t -> range));
        assertTrue(name + " repeats an id", ids.add(id));
      }
    }
    // Classes without fields never enter the map, so they are not checked here.
    assertEquals("types share a range", typeByte.size(), new HashSet<>(typeByte.values()).size());
  }
}
