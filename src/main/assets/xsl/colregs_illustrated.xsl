<?xml version="1.0" encoding="UTF-8"?>
<!-- The illustrated rules page: the rules as HTML, with each signal's picture under its paragraph
     when illustrate is 'true', else the signal's link; the upgrade offer when upgrade is given. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:param name="sourceColor" select="'#0D3B66'"/>
  <xsl:param name="illustrate" select="'false'"/>
  <xsl:param name="hexSigColor" select="'#FF7043'"/>
  <xsl:param name="soundsAndLights"/>
  <xsl:param name="disclaimer"/>
  <xsl:param name="help"/>
  <xsl:param name="upgrade"/>
  <xsl:param name="backgroundColor" select="'#757575'"/>
  <xsl:param name="imageWidth" select="'300'"/>
  <xsl:param name="imageHeight" select="'224'"/>
  <xsl:param name="notesJs"/>

  <xsl:template match="/*">
    <html>
      <head>
        <meta charset="utf-8"/>
        <meta name="viewport" content="width=device-width"/>
        <style>
          body { font-family: sans-serif; margin: 8px; color: #212121; }
          h1, h3 { color: <xsl:value-of select="$sourceColor"/>; }
          h2 { background: <xsl:value-of select="$backgroundColor"/>; color: #FFFFFF; padding: 4px 8px; }
          .sig, .sig a { color: <xsl:value-of select="$hexSigColor"/>; }
          .box { border: 1px solid <xsl:value-of select="$backgroundColor"/>; padding: 8px; }
          .sub { margin-left: 1.5em; } .sub2 { margin-left: 3em; }
        </style>
        <script><xsl:value-of select="$notesJs" disable-output-escaping="yes"/></script>
      </head>
      <body>
        <h1><xsl:value-of select="title"/></h1>
        <p class="sig"><xsl:value-of select="$soundsAndLights"/></p>
        <p class="box"><xsl:value-of select="$help"/></p>
        <xsl:if test="$upgrade != ''">
          <p class="box"><button onclick="Android.onGoPremiumClicked()"><xsl:value-of select="$upgrade"/></button></p>
        </xsl:if>
        <xsl:apply-templates select="chapter/part"/>
        <p class="box"><xsl:value-of select="$disclaimer"/></p>
      </body>
    </html>
  </xsl:template>

  <!-- A tap on a part's title opens the rule index. -->
  <xsl:template match="part">
    <h2 onclick="Android.openRuleIndex()"><xsl:value-of select="title"/></h2>
    <xsl:apply-templates select=".//rule"/>
  </xsl:template>

  <!-- The rule's id is its label, the name that the rule index scrolls to. -->
  <xsl:template match="rule">
    <div id="{@label}">
      <h3><xsl:value-of select="concat(@label, '. ', title)"/></h3>
      <xsl:apply-templates select="content/*"/>
    </div>
  </xsl:template>

  <xsl:template match="text">
    <p><xsl:value-of select="."/></p>
  </xsl:template>

  <xsl:template match="alinea | sub">
    <p class="{name()}"><xsl:value-of select="concat('(', @id, ') ', text)"/></p>
    <xsl:apply-templates select="*[not(self::text)]"/>
  </xsl:template>

  <xsl:template match="sub2 | sub3">
    <p class="sub2"><xsl:value-of select="concat('– ', text)"/></p>
    <xsl:apply-templates select="*[not(self::text)]"/>
  </xsl:template>

  <!-- A signal of this paragraph: its picture (a tap shows its panel) and its link to its rule
       page. -->
  <xsl:template match="illustration">
    <div class="sig">
      <xsl:if test="$illustrate = 'true'">
        <img src="{.}" alt="{@legend}" width="{$imageWidth}" height="{$imageHeight}"
             onclick="Android.onActiveImageChanged('{@deepLinkId}')"/>
      </xsl:if>
      <p><a href="{@link}"><xsl:value-of select="@legend"/></a></p>
    </div>
  </xsl:template>
</xsl:stylesheet>
