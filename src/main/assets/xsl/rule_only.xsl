<?xml version="1.0" encoding="utf-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="utf-8"/>
  <!-- The rule: its title, then its own words without its paragraphs. -->
  <xsl:template match="/*">&lt;b&gt;<xsl:value-of select="title"/>&lt;/b&gt;<xsl:if test="normalize-space(content)">&lt;br/&gt;<xsl:value-of select="content"/></xsl:if></xsl:template>
</xsl:stylesheet>
