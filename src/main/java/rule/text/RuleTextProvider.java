/*
 * Loads rule XML documents from the app assets, one per source, and turns chosen rule elements
 * into display text by running XSL stylesheets over them. The class is a singleton whose
 * getInstance first scans the assets once to record which languages exist for each source. Parsed
 * documents are cached per source in two maps: a plain one, and one where each signal's
 * illustration element has been inserted into its rule. getText finds the rule through findRule or
 * findRuleInSection, which read the plain document. It then walks down to alinea, sub, sub2 or
 * sub3 elements by id and joins the stylesheet outputs, collapsing whitespace. clearSources
 * empties both caches so the next lookup parses the assets again.
 */
package rule.text;

import signal.SignalUtils;
import signal.Signal;

import xml.XmlSerializer;

import app.ui.AppUtils;

import android.content.Context;
import android.util.Log;

import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SignalDeDetresseEnum;
import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;
import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;
import com.xf.sig.util.LanguageEnum;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import regle.RegleSignal;

import app.data.DeepLinkParser;
import app.data.DeepLinkType;
import app.data.QuizPrefs;

public class RuleTextProvider
{
	/**
	 * Log tag for every message written by this class.
	 */
	private static final String tag = "a";

	// source -> set of available languages
	private Map<SourceEnum, Set<LanguageEnum>> availableLanguages;

	/**
	 * Plain documents keyed by source, filled lazily by loadDocument and emptied by clearSources.
	 */
	private final Map<SourceEnum, Document> sourceDocuments = new HashMap<>();

	/**
	 * Documents with illustration elements added, kept apart from the plain ones so that text
	 * lookups, which read only the plain map, never see the inserted nodes.
	 */
	private final Map<SourceEnum, Document> illustratedDocuments = new HashMap<>();

	/**
	 * Created when the class loads; with the private constructor it is the only instance.
	 */
	private static final RuleTextProvider instance = new RuleTextProvider();

	private RuleTextProvider()
	{
	}

	/**
	 * Tries to open the asset for every source and language pair; a successful open records the
	 * language, and any exception counts as absent. The null check makes every call after the
	 * first a no-op. A source with no assets at all gets no map entry rather than an empty set.
	 */
	private void loadAvailableLanguages()
	{
		if (availableLanguages != null)
		{
			return;
		}
		availableLanguages = new HashMap<>();
		for (SourceEnum sourceEnum : SourceEnum.values())
		{
			for (LanguageEnum languageEnum : LanguageEnum.values())
			{
				// Lowercasing with Locale.ROOT keeps the file name independent of the device
				// locale, for example the Turkish dotted i.
				String assetPath = String.format(sourceEnum.getAssetPath(), languageEnum.name().toLowerCase(Locale.ROOT));
				try
				{
					InputStream is = SigApplication.getInstance().getAssets().open(assetPath);
					// The stream is opened only to test that the file exists, so it is closed at
					// once.
					is.close();
					Set<LanguageEnum> langs = availableLanguages.get(sourceEnum);
					if (langs == null)
					{
						langs = new HashSet<>();
					}
					langs.add(languageEnum);
					availableLanguages.put(sourceEnum, langs);
				}
				catch (Exception e)
				{
					// not there
				}
			}
		}
	}

	/**
	 * Returns the first descendant alinea with that id, or null, including when ruleElement is
	 * null.
	 */
	private Element findAlinea( Element ruleElement, String alineaId)
	{
		Element alineaNode = findElementByAttribute(ruleElement, "alinea", "id", alineaId);
		return alineaNode;
	}

	/**
	 * Searches the plain, non-illustrated document, loading and caching it when needed; the tag
	 * parameter hides the log tag field and names the element to match.
	 */
	private Element findElement(Context context, SourceEnum source, String tag, String idAttr, String idValue)
	{
		Document doc = loadDocument(context, source, false);
		Element ruleElement = findElementByAttribute(doc.getDocumentElement(), tag, idAttr, idValue);
		return ruleElement;
	}

	/**
	 * Finds an element of the given tag name and the attibute and value.
	 *
	 * @param node the startpoint node.
	 * @param tag the tag name.
	 * @param idAttr the attribute name.
	 * @param idValue the unique id to seek.
	 * @return the element with the id and attibute nale or null.
	 */
	public static Element findElementByAttribute(Element node, String tag, String idAttr, String idValue)
	{
		// A null start gives null, so chained lookups stay null: a missing chapter makes the later
		// part and rule lookups return null as well.
		if (node == null)
		{
			Log.i(RuleTextProvider.tag, "Node is null");
			return null;
		}

		// The search covers all descendants in document order, not only direct children, so the
		// first match at any depth wins.
		NodeList nodes = node.getElementsByTagName(tag );
		for (int i = 0; i < nodes.getLength(); i++)
		{
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				Element ruleElement = (Element) nodes.item(i);
				String ruleId = ruleElement.getAttribute(idAttr);
				// A null idValue never matches.
				if (idValue != null && idValue.equals(ruleId))
				{
					return ruleElement;
				}
			}
		}
		return null;
	}

	/**
	 * @return the instance.
	 */
	public static RuleTextProvider getInstance()
	{
		// Every call goes through the language scan, which returns at once after the first run.
		instance.loadAvailableLanguages();
		return instance;
	}

	private Element findSub(Element alineaElement, String subId)
	{
		Element subNode = findElementByAttribute(alineaElement, "sub", "id", subId);
		return subNode;
	}

	/**
	 * Trims, then collapses every run of spaces, tabs or newlines into one space, so "  a\n\t b "
	 * becomes "a b".
	 */
	private static String normalizeWhitespace(String text)
	{
		text = text.trim();
		text = text.replaceAll("\\s+", " "); // normalize spaces
		return text;
	}

	/**
	 * Transforms the given node with the give XSL.
	 */
	public static String transformWithXsl(String path, Element node)
	{
		// With no parameters the stylesheet uses its own defaults.
		return transformWithXslParams(path, node, null);
	}

	/**
	 * Transforms the given node with the give XSL.
	 */
	public static String transformWithXslParams(String path, Element node, Map<String, String> params)
	{

		// Starts empty, so any failure below yields an empty string, not null.
		String out = "";
		try
		{
			// The element is written to text with XmlSerializer and parsed again as the transform
			// input, so the stylesheet works on that element's subtree as a whole document.
			String data = new XmlSerializer(node).toString();
			final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
			// The declaration is added when missing so that the bytes, encoded as UTF-8 just
			// below, are read as UTF-8.
			if (!data.startsWith(XML_HEADER))
			{
				data = XML_HEADER + data;
			}
			InputStream sis = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
			StreamSource in = new StreamSource(sis);

			// The stylesheet path is relative to the app assets; a missing file throws and ends in
			// the catch below.
			InputStream is = SigApplication.getInstance().getAssets().open(path);
			StreamSource stylesource = new StreamSource(is);
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer(stylesource);

			// Each map entry becomes a stylesheet parameter with the same name.
			if (params != null)
			{
				for (String param : params.keySet())
				{
					transformer.setParameter(param, params.get(param));
				}
			}

			transformer.transform(in, result);
			out = sw.toString();

			sis.close();
			is.close();
		}
		catch (Exception e)
		{
			// Errors are logged, not thrown; callers then join the empty string into their text.
			Log.e(tag, "Transform error.", e);
		}
		return out;
	}

	/**
	 * Clears source XML files.
	 */
	public void clearSources()
	{
		Log.i(tag, "Clearing source documents.");
		// Both caches are cleared together, so neither kind of document keeps content that was
		// read before the reset.
		sourceDocuments.clear();
		illustratedDocuments.clear();

		RegleSignal.clearCache();
	}

	/**
	 * Returns the first element with that tag at any depth under el, or null if there is none.
	 */
	public Element findFirstElementByTag(Element el, String tag)
	{
		NodeList contentList = el.getElementsByTagName(tag);
		for (int i = 0; i < contentList.getLength(); i++)
		{
			if (contentList.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				return (Element) contentList.item(i);
			}
		}
		return null;
	}


	/**
	 * Load the document and cache it.<br/>
	 * If illustrated is true then load it with the signal illustrations.
	 *
	 * @param context the context.
	 * @param source the source type.
	 * @param illustrated if it should be with the illustrations.
	 */
	public Document loadDocument(Context context, SourceEnum source, boolean illustrated)
	{
		// The two kinds are cached separately, so asking for both parses the same asset twice.
		Map<SourceEnum, Document> docs = illustrated ? illustratedDocuments : sourceDocuments;
		Document sourceDoc = docs.get(source);
		if (sourceDoc == null)
		{
			try
			{
				long start = System.currentTimeMillis();
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputStream is;
				// The language set in QuizPrefs is tried first; if that asset is missing, the
				// source's own language is used. If that one is missing too, the IOException
				// reaches the outer catch and null is returned.
				String assetPath = String.format(source.getAssetPath(), QuizPrefs.getLanguage2().name().toLowerCase(Locale.ROOT));

				try
				{
					is = SigApplication.getInstance().getAssets().open(assetPath);
				}
				catch (IOException e2)
				{
					// falling back using the default language
					assetPath = String.format(source.getAssetPath(), source.getLanguage().name().toLowerCase(Locale.ROOT));
					is = SigApplication.getInstance().getAssets().open(assetPath);
				}

				try
				{
					// The stream is closed even if parsing throws.
					sourceDoc = db.parse(is);
				}
				finally
				{
					is.close();
				}
				// Gathers every signal from the three enums except the silence manoeuvre signal;
				// only the illustrated case changes the document.
				List<Signal> signals = new ArrayList<Signal>();
				signals.addAll(Arrays.asList(SignalSonoreParVisibiliteReduiteEnum.values()));
				signals.addAll(Arrays.asList(SignalDeDetresseEnum.values()));
				for (SignalDeManoeuvreEnum sdme : SignalDeManoeuvreEnum.values())
				{
					if (sdme == SignalDeManoeuvreEnum.SIGNAL_SONORE_SILENCE)
					{
						// not needed
						continue;
					}
					signals.add(sdme);
				}

				for (Signal signal : signals)
				{
					// Only the first rule listed for a signal decides where its illustration goes.
					RegleSignal rule = signal.getSources()[0];
					Log.i(tag, "Evaluating signal " + signal);

					if (illustrated)
					{
						// inline signal images
						Element signalNode = sourceDoc.createElement("illustration");
						signalNode.setAttribute("ruleId", rule.buildRuleId(context));
						signalNode.setAttribute("legend", AppUtils.getStringByName(context, signal.getLabel(), context.getPackageName()));
						signalNode.setAttribute("link", DeepLinkParser.buildUrl(DeepLinkType.SIGNAL, signal));
						signalNode.setAttribute("deepLinkId", signal.getKey());

						String xml = SignalUtils.getImagePath(signal);
						signalNode.setTextContent(xml);
						Log.i(tag, "Inlining xml image " + signal.getKey() + " " + signal.getRhythm() + " " + new XmlSerializer(signalNode).toString());

						Element contextRuleNode = sourceDoc.getDocumentElement();

						// Walks down chapter, part and rule by id; because the search goes through
						// descendants, a rule placed in a section of the part is found too. A null
						// at any level skips the signal without error.
						Element chapterNode = findElementByAttribute(contextRuleNode, "chapter", "id",
								rule.getChapterId());
						Element partNode = findElementByAttribute(chapterNode, "part", "id", rule.getPartId());
						Element ruleNode = findElementByAttribute(partNode, "rule", "id", rule.getRuleId());
						if (ruleNode != null)
						{
							// The illustration goes into the matching sub if there is one,
							// otherwise into the alinea, and without an alinea into the rule's
							// first content element.
							Element alineaNode = findElementByAttribute(ruleNode, "alinea", "id", rule.getAlineaId());
							if (alineaNode != null)
							{
								Element subNode = findElementByAttribute(alineaNode, "sub", "id", rule.getSubId());
								if (subNode != null)
								{
									subNode.appendChild(signalNode);
								}
								else
								{
									alineaNode.appendChild(signalNode);
								}
							}
							else
							{
								Element content = findFirstElementByTag(ruleNode, "content");
								content.appendChild(signalNode);
							}
						}
					}
				}
				// The document is cached only when every step has succeeded; after an exception
				// nothing is cached, so the next call parses again.
				if (illustrated)
				{
					illustratedDocuments.put(source, sourceDoc);
				}
				else
				{
					sourceDocuments.put(source, sourceDoc);
				}
				long diff = System.currentTimeMillis() - start;
				Log.i(tag, "Loaded " + assetPath  + " in " + diff + "ms");
			}
			catch (Exception e)
			{
				Log.e(tag, "Cannot read " + source.name() + " xml file.", e);
			}
		}
		// Null when the asset could not be opened or parsed.
		return sourceDoc;
	}

	/**
	 * Looks up a rule by chapter, part and rule id in the plain document; a missing level at any
	 * depth gives null.
	 */
	public Element findRule(Context context, SourceEnum source, String chapterId, String partId, String ruleId)
	{
		Element chapterNode = findElement(context, source, "chapter", "id", chapterId);
		Element partNode = findElementByAttribute(chapterNode, "part", "id", partId);
		Element ruleNode = findElementByAttribute(partNode, "rule", "id", ruleId);
		return ruleNode;
	}

	/**
	 * Same as findRule, with a section lookup between part and rule.
	 */
	public Element findRuleInSection(Context context, SourceEnum source, String chapterId, String partId, String sectionId, String ruleId)
	{
		Element chapterNode = findElement(context, source, "chapter", "id", chapterId);
		Element partNode = findElementByAttribute(chapterNode, "part", "id", partId);
		Element sectionNode = findElementByAttribute(partNode, "section", "id", sectionId);
		Element ruleNode = findElementByAttribute(sectionNode, "rule", "id", ruleId);
		return ruleNode;
	}

	/**
	 * Builds the text according to which ids the definition carries, checked in this order: sub
	 * (with optional sub2 and sub3), alinea, a list of sub-alinea ids, and finally the rule alone.
	 * A definition with a sub id therefore never uses its sub-alinea list.
	 */
	public String getText(Context context, RegleSignal ruleDef)
	{
		Log.i(tag, "Getting text for " + ruleDef);
		Element ruleElement = null;
		if (ruleDef.getSectionId() == null)
		{
			ruleElement = findRule(context, ruleDef.getSource(), ruleDef.getChapterId(), ruleDef.getPartId(), ruleDef.getRuleId());
		}
		else
		{
			ruleElement = findRuleInSection(context, ruleDef.getSource(), ruleDef.getChapterId(), ruleDef.getPartId(), ruleDef.getSectionId(), ruleDef.getRuleId());
		}
		if (ruleDef.getSubId() != null)
		{
			// rule + alinea + sub
			Element alineaElement = findAlinea(ruleElement, ruleDef.getAlineaId());
			Element subElement = findSub(alineaElement, ruleDef.getSubId());
			// With sub2 but no sub3, the result is the sub text, optionally preceded by the alinea
			// text, followed by the sub2 text, with whitespace collapsed once at the end.
			if (ruleDef.getSub2Id() != null && ruleDef.getSub3Id() == null)
			{
				// rule + alinea + sub + sub2
				String subText = transformWithXsl("xsl/subalinea.xsl", subElement);
				if (ruleDef.isAlineaOnly())
				{
					// prepend only the alinea text
					subText = transformWithXsl("xsl/alinea_only.xsl", alineaElement) + subText;
				}
				Element sub2Element = findElementByAttribute(subElement, "sub2", "id", ruleDef.getSub2Id());
				String sub2Text = transformWithXsl("xsl/sub2alinea.xsl", sub2Element);
				subText += sub2Text;
				return normalizeWhitespace(subText);
			}
			// With sub3, only the sub3 element is rendered, with an optional alinea prefix; the
			// sub and sub2 elements are used only to reach it.
			if (ruleDef.getSub2Id() != null && ruleDef.getSub3Id() != null)
			{
				// rule + alinea + sub + sub2 + sub3
				Element sub2Element = findElementByAttribute(subElement, "sub2", "id", ruleDef.getSub2Id());
				Element sub3Element = findElementByAttribute(sub2Element, "sub3", "id", ruleDef.getSub3Id());
				String sub2Text = transformWithXsl("xsl/sub3alinea.xsl", sub3Element);
				sub2Text = normalizeWhitespace(sub2Text);

				if (ruleDef.isAlineaOnly())
				{
					// prepend only the alinea text
					sub2Text = transformWithXsl("xsl/alinea_only.xsl", alineaElement) + sub2Text;
					sub2Text = normalizeWhitespace(sub2Text);
				}
				
				return sub2Text;
			}
			
			// rule + alinea + sub
			String subText = transformWithXsl("xsl/subalinea.xsl", subElement);
			if (ruleDef.isAlineaOnly())
			{
				// prepend only the alinea text
				subText = transformWithXsl("xsl/alinea_only.xsl", alineaElement) + subText;
			}
			subText = normalizeWhitespace(subText);
			return subText;
		}
		if (ruleDef.getAlineaId() != null)
		{
			// rule + alinea
			Element alineaElement = findAlinea(ruleElement, ruleDef.getAlineaId());
			// The two HTML line breaks are added after whitespace is collapsed, so they remain as
			// the separator between the rule text and the alinea text.
			if (ruleDef.isAlineaOnly())
			{
				// rule text followed by only the alinea text
				String ruleTxt = transformWithXsl("xsl/rule_only.xsl", ruleElement);
				ruleTxt = normalizeWhitespace(ruleTxt);
				String alineaTxt = transformWithXsl("xsl/alinea_only.xsl", alineaElement);
				alineaTxt = normalizeWhitespace(alineaTxt);
				return ruleTxt + "<br/><br/>" + alineaTxt;
			}
			else
			{
				// The alinea is rendered with its sub-alineas and without the rule text.
				String alineaTxt = transformWithXsl("xsl/alinea_subalinea.xsl", alineaElement);
				alineaTxt = normalizeWhitespace(alineaTxt);
				return alineaTxt;
			}

		}
		// The rule text is followed by each listed alinea in list order, with no separator between
		// them.
		if (ruleDef.getSubAlineaIds() != null)
		{
			String ruleTxt = transformWithXsl("xsl/rule_only.xsl", ruleElement);
			ruleTxt = normalizeWhitespace(ruleTxt);
			StringBuilder sb = new StringBuilder(ruleTxt);
			for (String subAlineaId: ruleDef.getSubAlineaIds())
			{
				String alineaTxt = transformWithXsl("xsl/alinea_subalinea.xsl", findAlinea(ruleElement, subAlineaId));
				alineaTxt = normalizeWhitespace(alineaTxt);
				sb.append(alineaTxt);
			}
			return sb.toString();

		}
		// only the rule with all sub alineas
		if (ruleElement == null)
		{
			// Only this last path checks for a missing rule, and it returns null instead of text.
			return null;
		}
		String ruleTxt = transformWithXsl("xsl/rule_only.xsl", ruleElement);
		ruleTxt = normalizeWhitespace(ruleTxt);
		return ruleTxt;
	}

	/**
	 * Reads the text of the first title element at any depth under the rule, or null if the rule
	 * or the title is missing. The section id is not used, but the descendant search still reaches
	 * a rule inside a section.
	 */
	public String getTitle(Context context, RegleSignal def)
	{
		Element ruleNode = findRule(context, def.getSource(), def.getChapterId(), def.getPartId(), def.getRuleId());
		Element title = ruleNode != null ? findFirstElementByTag(ruleNode, "title") : null;
		String out = title != null ? title.getTextContent() : null;
		return out;
	}

}

/* EOF */
