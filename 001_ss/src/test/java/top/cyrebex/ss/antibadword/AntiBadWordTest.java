/*
 * Checks the chat filter, which cancels repeated Chinese text and bad words except for exempt
 * players. It also checks the similarity helpers on their own.
 */
package top.cyrebex.ss.antibadword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class AntiBadWordTest extends PluginTest {
	AntiBadWordTest() {
		super("AdvancedFreeze");
	}

	@Test
	void repeatedChineseIsBlockedUntilAQuitOrTheMinuteClearsTheHistory() throws IOException {
		start(null);
		run("wait 1", "join Alice op", "join Bob");
		String said = run("Bob: 你好世界", "Bob: 你好世界", "Bob: 你好世界");
		// Two of the three lines reach Alice, and the third is cancelled.
		assertEquals(2, said.split("\\[Alice\\] <Bob> 你好世界").length - 1, said);
		assertHas(said, "(AsyncPlayerChatEvent cancelled)", "[Bob] §cDo not repeat yourself.");
		assertHas(run("Bob: /checkstatus 再见", "Bob: /checkstatus 再见", "Bob: /checkstatus 再见"), "(PlayerCommandPreprocessEvent cancelled)");
		assertLacks(run("Bob: hello", "Bob: hello", "Bob: hello"), "cancelled");
		// A quit clears Bob's history.
		assertLacks(run("quit Bob", "join Bob", "Bob: 你好世界", "Bob: 你好世界"), "cancelled");
		// 1200 ticks at 20 a second is one minute.
		assertLacks(run("wait 1200", "Bob: 你好世界"), "cancelled");
		// Alice, who joined as op, is not blocked.
		assertLacks(run("Alice: 你好世界", "Alice: 你好世界", "Alice: 你好世界"), "cancelled");
	}

	@Test
	void badWordsAreBlockedUnlessAllowed() throws IOException {
		start(null);
		run("join Alice", "join Bob");
		String said = run("Bob: you idiot");
		assertHas(said, "[Bob] §cWatch your language.", "(AsyncPlayerChatEvent cancelled)");
		assertLacks(said, "<Bob>");
		assertHas(run("perm Bob antibadword.admin", "Bob: you idiot"), "[Alice] <Bob> you idiot");
	}

	@Test
	void similarityCountsChineseCharactersAlone() {
		// Each string becomes counts of its Chinese characters: {你:1,好:1} and {你:1,们:1} share 你,
		// so the score is 1/(√2·√2) = 0.5.
		assertEquals(0.5, CosineSimilarAlgorithm.getSimilarity("你好", "你们"), 1e-9);
		assertEquals(1.0, CosineSimilarAlgorithm.getSimilarity("abc好", "好"), 1e-9);
		// With no Chinese on either side, different words score 0.0, but equal ones, and a space
		// against the empty string, score 1.0.
		assertEquals(0.0, CosineSimilarAlgorithm.getSimilarity("abc", "abd"), 1e-9);
		assertEquals(1.0, CosineSimilarAlgorithm.getSimilarity("abc", "abc"), 1e-9);
		assertEquals(1.0, CosineSimilarAlgorithm.getSimilarity(" ", ""), 1e-9);
		assertTrue(CosineSimilarAlgorithm.containsChinese("hi 你"));
		assertFalse(CosineSimilarAlgorithm.containsChinese("hello"));
		// Against 你好世界, itself scores 1, 你好世界啊 scores 4/(2·√5) ≈ 0.894 and 你们 scores 1/(√2·2) ≈
		// 0.354, so two entries reach 0.85.
		assertEquals(2, AntiBadWord.contains(List.of("你好世界", "你好世界啊", "你们"), "你好世界", 0.85));
	}
}
